// Stand-in for OkGo's com.lzy.okgo.model.Response under a second shrunk name c.x.a.k.e_2: the same class as kd.d.
package c.x.a.k

typealias e_2<T> = kd.d<T>
