// Stand-in for OkHttp 3's okhttp3.Interceptor under its shrunk name jm.t_2: a(chain) = intercept(chain); nested a_2 = Interceptor.Chain (b, c, d = the chain's connection fields).
package jm

import okhttp3.Interceptor

interface t_2 : Interceptor {
    fun a(chain: a_2): c0_2

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response = a(nm.f_2(chain))

    interface a_2 {
        val b: Any?
        val c: Any?
        val d: Any?
    }
}
