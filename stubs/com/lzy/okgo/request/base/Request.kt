// Stand-in for OkGo's com.lzy.okgo.request.base.Request: the same class as its shrunk name md.e_2.
package com.lzy.okgo.request.base

typealias Request<T, R> = md.e_2<T, R>
