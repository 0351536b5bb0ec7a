// Stand-in for OkGo's com.lzy.okgo.model.Response: the same class as its shrunk name kd.d.
package com.lzy.okgo.model

typealias Response<T> = kd.d<T>
