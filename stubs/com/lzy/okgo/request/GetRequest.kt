// Stand-in for OkGo's com.lzy.okgo.request.GetRequest: the same class as its shrunk name ld.b_2.
package com.lzy.okgo.request

typealias GetRequest<T> = ld.b_2<T>
