// Stand-in for Fragmentation's SupportFragmentDelegate (second map, shrunk name c.k0.a.h.f_2): a c.k0.a.h.d_2 page's link to the stack (gf.i_2) and its visibility. z/A = loadRootFragment, y = loadMultipleRootFragment, l0/k0 = showHideFragment, f0 = replaceFragment, q0 = startWithPop, n0/o0 = start, p0 = startForResult, U = pop, X/Y/Z = popTo, V = popChild, a0/b0/c0 = popToChild, i0 = setFragmentResult, h0/r = set/get animator, x = isSupportVisible, j0 = setUserVisibleHint, D/F/C/Q/P/M/J/I/G/R = lifecycle, E = back, e0/O = new bundle, j = extraTransaction, L = result, m0/w = show/hide soft input, d0 = post; N/T/S/K are the page's own hooks (nothing to add).
package c.k0.a.h

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalnevia.parent.fragmentation.ISupportFragment

/**
 * Routes each stack operation through the activity's gf.i_2, queued with its e, and works out the
 * page's visibility itself: update calls the page's lazy, visible and invisible hooks when the
 * state changes, then passes the change down to the child pages.
 */
class f_2(page: d_2) {
    private val page: d_2 = page
    private val fragment: Fragment = page as Fragment
    private var visible = false
    private var lazyDone = false
    private var savedState: Bundle? = null

    /** page animator; null uses onCreateFragmentAnimator */
    var fragmentAnimator: hf.c_2? = null

    private val td: gf.i_2
        get() = (fragment.requireActivity() as gf.b_2).s().e

    private val fm: FragmentManager
        get() = fragment.parentFragmentManager

    private fun run(manager: FragmentManager, block: () -> Unit) = td.e(manager, Runnable { block() })

    // ---- loading and starting ----

    fun z(containerId: Int, to: d_2) = A(containerId, to, true, false)

    fun A(containerId: Int, to: d_2, addToBackStack: Boolean, allowAnimation: Boolean) {
        val child = fragment.childFragmentManager
        run(child) { td.loadRoot(child, containerId, to as Fragment, addToBackStack, allowAnimation) }
    }

    fun y(containerId: Int, showPosition: Int, vararg to: d_2) {
        val child = fragment.childFragmentManager
        val pages = to.map { it as Fragment }
        run(child) { td.loadMultipleRootPages(child, containerId, showPosition, pages) }
    }

    fun l0(show: d_2, hide: d_2?) {
        val child = fragment.childFragmentManager
        run(child) { td.showHidePages(child, show as Fragment, hide as Fragment?) }
    }

    fun k0(show: d_2) = l0(show, null)

    fun f0(to: d_2, addToBackStack: Boolean) {
        val manager = fm
        // The addToBackStack argument is ignored here, while Fragmentation's replaceFragment
        // passes it on.
        run(manager) { td.start(manager, fragment, to as Fragment, 0, ISupportFragment.STANDARD, gf.i_2.TYPE_REPLACE) }
    }

    fun q0(to: d_2) = f0(to, true)

    fun n0(to: d_2) = o0(to, ISupportFragment.STANDARD)

    fun o0(to: d_2, launchMode: Int) {
        val manager = fm
        run(manager) { td.start(manager, fragment, to as Fragment, 0, launchMode, gf.i_2.TYPE_ADD) }
    }

    fun p0(to: d_2, requestCode: Int) {
        val manager = fm
        run(manager) { td.start(manager, fragment, to as Fragment, requestCode, ISupportFragment.STANDARD, gf.i_2.TYPE_ADD_RESULT) }
    }

    // ---- popping ----

    fun U() {
        val manager = fm
        td.e(manager, gf.u_2(td, gf.Action.ACTION_POP, manager, manager))
    }

    fun X(cls: Class<*>, include: Boolean) = Y(cls, include, null)

    fun Y(cls: Class<*>, include: Boolean, after: Runnable?) {
        val manager = fm
        run(manager) { td.popTo(manager, cls, include, after) }
    }

    /**
     * popAnim is dropped in this stub, while Fragmentation's popTo overload plays that animation
     * for the pop.
     */
    fun Z(cls: Class<*>, include: Boolean, after: Runnable?, popAnim: Int) = Y(cls, include, after)

    fun V() {
        val child = fragment.childFragmentManager
        td.e(child, gf.u_2(td, gf.Action.ACTION_POP, child, child))
    }

    fun a0(cls: Class<*>, include: Boolean) = b0(cls, include, null)

    fun b0(cls: Class<*>, include: Boolean, after: Runnable?) {
        val child = fragment.childFragmentManager
        run(child) { td.popTo(child, cls, include, after) }
    }

    fun c0(cls: Class<*>, include: Boolean, after: Runnable?, popAnim: Int) = b0(cls, include, after)

    fun i0(resultCode: Int, bundle: Bundle?) = gf.i_2.setResult(fragment, resultCode, bundle)

    // ---- animator ----

    fun h0(animator: hf.c_2?) {
        fragmentAnimator = animator
    }

    fun r(): hf.c_2 = fragmentAnimator ?: page.onCreateFragmentAnimator() ?: hf.c_2()

    fun j(): a_2 = a_2(this)

    // ---- visibility ----

    fun x(): Boolean = visible

    /** Recomputes visibility and calls the page's visible / invisible / lazy hooks on change. */
    private fun update() {
        val parent = fragment.parentFragment
        val parentVisible = parent == null ||
            (parent as? d_2)?.isSupportVisible() ?: (parent as? ISupportFragment)?.isSupportVisible() ?: true
        @Suppress("DEPRECATION")
        val now = fragment.isResumed && !fragment.isHidden && fragment.userVisibleHint && parentVisible
        if (now == visible) return
        visible = now
        if (now) {
            if (!lazyDone) {
                lazyDone = true
                page.onLazyInitView(savedState)
                page.onEnterAnimationEnd(savedState)
            }
            page.onSupportVisible()
        } else {
            page.onSupportInvisible()
        }
        if (fragment.isAdded) {
            fragment.childFragmentManager.fragments.forEach {
                (it as? d_2)?.getSupportDelegate()?.update()
                gf.i_2.updateVisible(it)
            }
        }
    }

    /**
     * The isVisibleToUser argument is ignored; visibility is worked out again from the fragment's
     * own hint.
     */
    fun j0(isVisibleToUser: Boolean) {
        if (fragment.isAdded) update()
    }

    fun N(savedInstanceState: Bundle?) {}

    fun T() {}

    fun S() {}

    fun K(savedInstanceState: Bundle?) {}

    // ---- lifecycle ----

    fun D() {}

    fun F(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
    }

    fun C(savedInstanceState: Bundle?) = update()

    fun Q() = update()

    fun P() = update()

    fun M(hidden: Boolean) = update()

    fun J() {
        visible = false
    }

    fun I() {}

    /** null: the animations the transaction set are used */
    fun G(transit: Int, enter: Boolean, nextAnim: Int): Animation? = null

    /**
     * Nothing is written to outState here, unlike Fragmentation, which saves the page's hidden
     * state and animator.
     */
    fun R(outState: Bundle) {}

    /** the page's back press: its child pages first */
    fun E(): Boolean {
        val child = fragment.childFragmentManager
        val top = gf.i_2.activeOf(child)
        if (top is d_2 && top.onBackPressedSupport()) return true
        if (top is ISupportFragment && (top.onBackPressedSupport() || top.g())) return true
        if (child.backStackEntryCount > 1 && !child.isStateSaved) {
            child.popBackStack()
            return true
        }
        return false
    }

    fun e0(newBundle: Bundle?) {
        val args = fragment.arguments
        if (args != null && newBundle != null) args.putAll(newBundle)
    }

    fun O(args: Bundle?) {}

    fun L(requestCode: Int, resultCode: Int, data: Bundle?) {}

    // ---- input and posting ----

    fun m0(view: View?) {
        if (view == null) return
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view.post { imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun w() {
        val activity = fragment.activity ?: return
        val token = (activity.currentFocus ?: activity.window?.decorView)?.windowToken ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(token, 0)
    }

    fun d0(runnable: Runnable?) {
        if (runnable != null) td.d.a(runnable)
    }
}
