// Stand-in for OkGo's Response under a second shrunk name c.x.a.k.e_2: the program's kd.d.
package c.x.a.k

typealias e_2<T> = kd.d<T>
