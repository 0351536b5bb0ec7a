// Stand-in for Fragmentation's ExtraTransaction (second map, shrunk name c.k0.a.h.a_2): a start with its own animations.
package c.k0.a.h

class a_2(private val delegate: f_2) {
    private var animator: hf.c_2? = null

    fun setCustomAnimations(enter: Int, exit: Int, popEnter: Int = 0, popExit: Int = 0): a_2 {
        animator = hf.c_2(enter, exit, popEnter, popExit)
        return this
    }

    fun start(to: d_2) {
        val custom = animator
        if (custom != null) to.getSupportDelegate().fragmentAnimator = custom
        delegate.n0(to)
    }

    fun startForResult(to: d_2, requestCode: Int) {
        val custom = animator
        if (custom != null) to.getSupportDelegate().fragmentAnimator = custom
        delegate.p0(to, requestCode)
    }
}
