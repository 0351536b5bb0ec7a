// Stand-in for Fragmentation's SupportFragmentDelegate under a second shrunk name c.k0.a.h.f_2: maps this map's member names onto the program's delegate gf.f_2 and its transaction delegate gf.i_2 (the host activity is a gf.b_2).
package c.k0.a.h

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalnevia.parent.fragmentation.ISupportFragment
import gf.i_2

class f_2(support: d_2) {
    private val support: ISupportFragment = support
    private val fragment: Fragment = support as Fragment

    /** the program's delegate of this page */
    val base: gf.f_2
        get() = support.s()

    private val transactions: i_2
        get() = base.m

    private fun parentManager(): FragmentManager = fragment.parentFragmentManager

    private fun childManager(): FragmentManager = fragment.childFragmentManager

    /** loadRootFragment(containerId, toFragment) */
    fun z(containerId: Int, to: d_2) = base.loadRootFragment(containerId, to)

    /** loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation) */
    fun A(containerId: Int, to: d_2, addToBack: Boolean, allowAnimation: Boolean) {
        val fm = childManager()
        transactions.e(fm, Runnable { transactions.loadRoot(fm, containerId, to as Fragment, addToBack, allowAnimation) })
    }

    /** loadMultipleRootFragment */
    fun y(containerId: Int, showPosition: Int, vararg to: d_2) {
        val fm = childManager()
        transactions.e(fm, Runnable { transactions.loadMultipleRoot(fm, containerId, showPosition, to) })
    }

    /** showHideFragment(show, hide) among the child pages */
    fun l0(show: d_2, hide: d_2?) {
        val fm = childManager()
        transactions.e(fm, Runnable { transactions.showHide(fm, show, hide) })
    }

    /** showHideFragment(show): every other child page is hidden */
    fun k0(show: d_2) = l0(show, null)

    /** replaceFragment: the new page takes the place of this one */
    fun f0(to: d_2, addToBackStack: Boolean) {
        transactions.d(parentManager(), support, to, 0, ISupportFragment.STANDARD, i_2.TYPE_REPLACE)
    }

    /** startWithPop */
    fun q0(to: d_2) = base.startWithPop(to)

    /** start(to, launchMode) */
    fun o0(to: d_2, launchMode: Int) = base.start(to, launchMode)

    /** start(to) */
    fun n0(to: d_2) = base.start(to, ISupportFragment.STANDARD)

    /** startForResult */
    fun p0(to: d_2, requestCode: Int) = base.startForResult(to, requestCode)

    /** pop */
    fun U() = base.pop()

    /** popTo(class, includeTarget) */
    fun X(targetClass: Class<*>, include: Boolean) = base.popTo(targetClass, include)

    /** popTo(class, includeTarget, afterPop) */
    fun Y(targetClass: Class<*>, include: Boolean, afterPop: Runnable?) = popTo(parentManager(), targetClass, include, afterPop)

    /** popTo(class, includeTarget, afterPop, popAnim): the pop animation is the stack's own */
    fun Z(targetClass: Class<*>, include: Boolean, afterPop: Runnable?, popAnim: Int) = Y(targetClass, include, afterPop)

    /** popChild */
    fun V() {
        val fm = childManager()
        transactions.e(fm, Runnable { transactions.pop(fm) })
    }

    /** popToChild(class, includeTarget) */
    fun a0(targetClass: Class<*>, include: Boolean) = popTo(childManager(), targetClass, include, null)

    /** popToChild(class, includeTarget, afterPop) */
    fun b0(targetClass: Class<*>, include: Boolean, afterPop: Runnable?) = popTo(childManager(), targetClass, include, afterPop)

    /** popToChild(class, includeTarget, afterPop, popAnim) */
    fun c0(targetClass: Class<*>, include: Boolean, afterPop: Runnable?, popAnim: Int) = b0(targetClass, include, afterPop)

    private fun popTo(fm: FragmentManager, targetClass: Class<*>, include: Boolean, afterPop: Runnable?) {
        transactions.e(fm, Runnable { transactions.popTo(fm, targetClass, include, afterPop) })
    }

    /** setFragmentResult */
    fun i0(resultCode: Int, bundle: Bundle?) = base.setFragmentResult(resultCode, bundle)

    /** putNewBundle */
    fun e0(newBundle: Bundle?) = base.putNewBundle(newBundle)

    /** setFragmentAnimator */
    fun h0(animator: hf.c_2?) {
        base.fragmentAnimator = animator
    }

    /** getFragmentAnimator: the one set, else the page's own, else none */
    fun r(): hf.c_2 = base.fragmentAnimator ?: support.h() ?: hf.c_2()

    /** extraTransaction */
    fun j(): a_2 = a_2(support, transactions, parentManager())

    /** post: runs after the queued transactions */
    fun d0(runnable: Runnable?) {
        if (runnable != null) transactions.e(parentManager(), runnable)
    }

    /** isSupportVisible */
    fun x(): Boolean = base.d().a

    /** onBackPressedSupport: the delegate itself takes no back press */
    fun E(): Boolean = false

    // Lifecycle forwards. The visible/invisible, lazy-init, enter-animation, new-bundle and result
    // callbacks are driven by the program's stack itself, so their forwards (N, T, S, K, O, L) do nothing.

    /** onAttach */
    fun D() = base.f()

    /** onCreate */
    fun F(savedInstanceState: Bundle?) = base.g(savedInstanceState)

    /** onActivityCreated */
    fun C(savedInstanceState: Bundle?) = base.e(savedInstanceState)

    /** onResume */
    fun Q() = base.m()

    /** onPause */
    fun P() = base.l()

    /** onHiddenChanged */
    fun M(hidden: Boolean) = base.k(hidden)

    /** onDestroyView */
    fun J() = base.j()

    /** onDestroy */
    fun I() = base.i()

    /** onSaveInstanceState */
    fun R(outState: Bundle) = base.n(outState)

    /** setUserVisibleHint */
    fun j0(isVisibleToUser: Boolean) = base.q(isVisibleToUser)

    /** onCreateAnimation */
    fun G(transit: Int, enter: Boolean, nextAnim: Int): Animation? = base.h(transit, enter)

    /** onLazyInitView */
    fun N(savedInstanceState: Bundle?) {}

    /** onSupportVisible */
    fun T() {}

    /** onSupportInvisible */
    fun S() {}

    /** onEnterAnimationEnd */
    fun K(savedInstanceState: Bundle?) {}

    /** onNewBundle */
    fun O(args: Bundle?) {}

    /** onFragmentResult */
    fun L(requestCode: Int, resultCode: Int, data: Bundle?) {}

    /** showSoftInput */
    fun m0(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.post { imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }

    /** hideSoftInput */
    fun w() {
        val activity = fragment.activity ?: return
        val view = activity.currentFocus ?: fragment.view ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
