// Stand-in for Fragmentation's ISupportFragment (second map, shrunk name c.k0.a.h.d_2): the page hooks the stack calls on these pages.
package c.k0.a.h

import android.os.Bundle

interface d_2 {
    fun getSupportDelegate(): f_2

    fun onCreateFragmentAnimator(): c.k0.a.h.j.c_2?

    fun onLazyInitView(savedInstanceState: Bundle?)

    fun onSupportVisible()

    fun onSupportInvisible()

    fun isSupportVisible(): Boolean

    fun refreshStatusBar()

    fun onEnterAnimationEnd(savedInstanceState: Bundle?)

    fun onBackPressedSupport(): Boolean

    fun onNewBundle(args: Bundle?)

    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?)
}
