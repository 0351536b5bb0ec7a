// Stand-in for OkGo's com.lzy.okgo.OkGo: get(url) builds a GET request run on a shared OkHttpClient; cancelTag stops a tag's calls.
package com.lzy.okgo

import com.lzy.okgo.request.GetRequest
import okhttp3.OkHttpClient

class OkGo private constructor() {
    var okHttpClient: OkHttpClient = OkHttpClient()

    fun setOkHttpClient(client: OkHttpClient): OkGo {
        okHttpClient = client
        return this
    }

    /** Cancels the queued and running calls whose request carries [tag]. */
    fun cancelTag(tag: Any?) {
        if (tag == null) return
        val dispatcher = okHttpClient.dispatcher()
        (dispatcher.queuedCalls() + dispatcher.runningCalls())
            .filter { it.request().tag() == tag }
            .forEach { it.cancel() }
    }

    companion object {
        private val instance = OkGo()

        @JvmStatic
        fun getInstance(): OkGo = instance

        @JvmStatic
        fun <T> get(url: String): GetRequest<T> = GetRequest(url)
    }
}
