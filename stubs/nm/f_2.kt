// Stand-in for OkHttp 3's RealInterceptorChain under its shrunk name nm.f_2 (wraps the served chain): f = request, b(request, b, c, d) = proceed(request).
package nm

import okhttp3.Interceptor

class f_2(private val chain: Interceptor.Chain) : jm.t_2.a_2 {
    @JvmField
    val f: jm.z_2 = jm.z_2(chain.request())

    override val b: Any? get() = null
    override val c: Any? get() = null
    override val d: Any? get() = chain.connection()

    fun b(request: jm.z_2, b: Any?, c: Any?, d: Any?): jm.c0_2 = chain.proceed(request.request)
}
