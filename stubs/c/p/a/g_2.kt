// Stand-in for ImmersionBar's ImmersionOwner under a second shrunk name c.p.a.g_2: the program's t9.f_2, with this map's named hooks behind its shrunk ones (K, v1, g0, Q0, D, J).
package c.p.a

interface g_2 : t9.f_2 {
    fun initImmersionBar()

    fun immersionBarEnabled(): Boolean

    fun onLazyBeforeView()

    fun onLazyAfterView()

    fun onVisible()

    fun onInvisible()

    override fun K() = initImmersionBar()

    override fun v1(): Boolean = immersionBarEnabled()

    override fun g0() = onLazyBeforeView()

    override fun Q0() = onLazyAfterView()

    override fun D() = onVisible()

    override fun J() = onInvisible()
}
