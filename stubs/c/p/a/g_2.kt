// Stand-in for ImmersionBar's ImmersionOwner (second map, shrunk name c.p.a.g_2): the page's status bar hooks, driven by c.p.a.h_2.
package c.p.a

interface g_2 {
    fun initImmersionBar()

    fun immersionBarEnabled(): Boolean

    fun onLazyBeforeView()

    fun onLazyAfterView()

    fun onVisible()

    fun onInvisible()
}
