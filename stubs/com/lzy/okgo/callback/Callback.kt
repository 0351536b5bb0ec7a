// Stand-in for OkGo's com.lzy.okgo.callback.Callback: the steps of one request, called on the main thread (convertResponse on the network thread).
package com.lzy.okgo.callback

import kd.c_2
import kd.d
import md.e_2

interface Callback<T> {
    fun onStart(request: e_2<T, out e_2<Any, e_2<*, *>>>?)

    fun onSuccess(response: d<T>?)

    fun onError(response: d<T>)

    fun onFinish()

    fun downloadProgress(progress: c_2)

    fun convertResponse(response: okhttp3.Response): T
}
