// Stand-in for Fragmentation's SupportFragmentDelegate (shrunk name gf.f_2; also named fragments.FragmentDelegate): a page's link to the stack (field m = transaction delegate, q = the fragment) with its lifecycle hooks under shrunk and plain names.
package gf

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalnevia.parent.fragmentation.ISupportFragment
import java.util.WeakHashMap

class f_2(support: ISupportFragment) {
    /** the fragment */
    @JvmField
    val q: Fragment = support as Fragment

    val fragment: Fragment
        get() = q

    private val support: ISupportFragment = support

    private val visible = VisibleDelegate()

    /** 页面动画；null uses the one from h() or the activity's */
    var fragmentAnimator: hf.c_2? = null

    var animHelper: AnimHelper? = AnimHelper()

    /** the host activity's transaction delegate */
    val m: i_2
        get() = hostDelegate().e

    val helper: i_2
        get() = m

    /** kept from onAttach (or the first use), as the library keeps its activity: a page that has left the stack still reaches it */
    private var host: e_2? = null

    private fun hostDelegate(): e_2 {
        host?.let { return it }
        val activity: FragmentActivity = q.requireActivity()
        return (activity as b_2).s().also { host = it }
    }

    /** 可见性状态 */
    fun d(): VisibleDelegate = visible

    /** supported: whether the delegate itself takes the back press (it never does) */
    fun getSupportState(): SupportState = SupportState

    object SupportState {
        const val supported: Boolean = false
    }

    internal fun saveState(savedInstanceState: Bundle?) {
        visible.savedState = savedInstanceState
    }

    /** onActivityCreated */
    fun e(savedInstanceState: Bundle?) {
        i_2.updateVisible(q)
    }

    fun onActivityCreated(savedInstanceState: Bundle?) = e(savedInstanceState)

    /** onAttach: keeps the host's transaction delegate */
    fun f() {
        (q.activity as? b_2)?.let { host = it.s() }
    }

    fun onAttachContext() = f()

    /** onCreate */
    fun g(savedInstanceState: Bundle?) {
        visible.savedState = savedInstanceState
    }

    /** onCreateAnimation: null lets the FragmentManager use the animations the transaction set */
    fun h(transit: Int, enter: Boolean): Animation? = null

    fun onCreateAnimation(transit: Int, enter: Boolean): Animation? = h(transit, enter)

    /** onDestroy */
    fun i() {}

    /** onDestroyView */
    fun j() {
        visible.a = false
    }

    fun onDestroyView() = j()

    fun onDestroyView2() {}

    /** onHiddenChanged: the page's own onHiddenChanged (shrunk n2) has already run, as the library's delegate is called from it */
    fun k(hidden: Boolean) {
        i_2.updateVisible(q)
    }

    fun onHiddenChanged(hidden: Boolean) = k(hidden)

    /** onPause */
    fun l() {
        i_2.updateVisible(q)
    }

    fun onPause() = l()

    /** onResume */
    fun m() {
        i_2.updateVisible(q)
    }

    fun onResume() = m()

    /** onSaveInstanceState */
    fun n(outState: Bundle) {}

    fun onSaveInstanceState(outState: Bundle) = n(outState)

    fun onViewStateRestored(savedInstanceState: Bundle?) {}

    /** setFragmentResult */
    fun p(resultCode: Int, bundle: Bundle?) = setFragmentResult(resultCode, bundle)

    /** setUserVisibleHint */
    fun q(isVisibleToUser: Boolean) {
        if (q.isAdded) i_2.updateVisible(q)
    }

    fun onVisibilityChanged(isVisibleToUser: Boolean) = q(isVisibleToUser)

    /** Navigates by page id: the page of that id in this fragment's container, if any, comes back to the top. */
    fun navigate(topPageId: Int, bundle: Bundle?) {
        val fm = q.parentFragmentManager
        val target = i_2.stackOf(fm).lastOrNull { it.id == topPageId } ?: return
        m.popTo(fm, target.javaClass, false, null)
    }

    fun start(to: ISupportFragment, launchMode: Int) {
        val fm = q.parentFragmentManager
        m.d(fm, support, to, 0, launchMode, i_2.TYPE_ADD)
    }

    fun startForResult(to: ISupportFragment, requestCode: Int) {
        val fm = q.parentFragmentManager
        m.d(fm, support, to, requestCode, ISupportFragment.STANDARD, i_2.TYPE_ADD_RESULT)
    }

    fun startWithPop(to: ISupportFragment) {
        val fm = q.parentFragmentManager
        m.d(fm, support, to, 0, ISupportFragment.STANDARD, i_2.TYPE_REPLACE)
    }

    fun pop() {
        val fm = q.parentFragmentManager
        m.e(fm, u_2(m, Action.ACTION_POP, fm, fm))
    }

    fun popTo(targetClass: Class<*>, includeTargetFragment: Boolean) {
        val fm: FragmentManager = q.parentFragmentManager
        m.e(fm, Runnable { m.popTo(fm, targetClass, includeTargetFragment, null) })
    }

    fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        i_2.setResult(q, resultCode, bundle)
    }

    fun loadRootFragment(containerId: Int, to: ISupportFragment) {
        val fm = q.childFragmentManager
        m.e(fm, q_2(m, Action.ACTION_LOAD, fm, containerId, to, fm, false, false))
    }

    /** child pages in [containerId], only [showPosition] shown */
    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg fragments: ISupportFragment) {
        val fm = q.childFragmentManager
        val copy = fragments.copyOf()
        m.e(fm, Runnable { m.loadMultipleRoot(fm, containerId, showPosition, copy) })
    }

    fun putNewBundle(newBundle: Bundle?) {
        val args = q.arguments
        if (args != null && newBundle != null) args.putAll(newBundle)
    }

    // ---- SupportFragmentDelegate under its plain names, for the pages that forward their own calls to it ----

    /** visible to the user now */
    val isSupportVisible: Boolean
        get() = visible.a

    fun onAttach() = f()

    fun onCreate(savedInstanceState: Bundle?) = g(savedInstanceState)

    fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = h(transit, enter)

    fun onDestroy() = i()

    fun setUserVisibleHint(isVisibleToUser: Boolean) = q(isVisibleToUser)

    /** The page's own hooks: the stack calls the page, the delegate adds nothing. */
    fun onBackPressedSupport(): Boolean = false

    fun onEnterAnimationEnd(savedInstanceState: Bundle?) {}

    fun onLazyInitView(savedInstanceState: Bundle?) {}

    fun onSupportVisible() {}

    fun onSupportInvisible() {}

    fun onNewBundle(args: Bundle?) {}

    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {}

    fun start(to: ISupportFragment) = start(to, ISupportFragment.STANDARD)

    fun extraTransaction(): ExtraTransaction = ExtraTransaction(m, { q.parentFragmentManager }, support)

    fun popTo(targetClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable?) {
        val fm: FragmentManager = q.parentFragmentManager
        m.e(fm, Runnable { m.popTo(fm, targetClass, includeTargetFragment, afterPopTransactionRunnable) })
    }

    /** popAnim: the pop uses the page animations */
    fun popTo(targetClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable?, popAnim: Int) =
        popTo(targetClass, includeTargetFragment, afterPopTransactionRunnable)

    fun popChild() {
        val fm = q.childFragmentManager
        m.e(fm, u_2(m, Action.ACTION_POP, fm, fm))
    }

    fun popToChild(targetClass: Class<*>, includeTargetFragment: Boolean) = popToChild(targetClass, includeTargetFragment, null)

    fun popToChild(targetClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable?) {
        val fm = q.childFragmentManager
        m.e(fm, Runnable { m.popTo(fm, targetClass, includeTargetFragment, afterPopTransactionRunnable) })
    }

    fun popToChild(targetClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable?, popAnim: Int) =
        popToChild(targetClass, includeTargetFragment, afterPopTransactionRunnable)

    fun loadRootFragment(containerId: Int, to: ISupportFragment, addToBackStack: Boolean, allowAnimation: Boolean) {
        val fm = q.childFragmentManager
        m.e(fm, Runnable { m.loadRoot(fm, containerId, to as Fragment, addToBackStack, allowAnimation) })
    }

    /** replaceFragment: [to] takes this page's place */
    fun replaceFragment(to: ISupportFragment, addToBackStack: Boolean) {
        val fm = q.parentFragmentManager
        m.d(fm, support, to, 0, ISupportFragment.STANDARD, i_2.TYPE_REPLACE)
    }

    fun showHideFragment(show: ISupportFragment) = showHideFragment(show, null)

    fun showHideFragment(show: ISupportFragment, hide: ISupportFragment?) {
        val fm = q.childFragmentManager
        m.e(fm, Runnable { m.showHide(fm, show, hide) })
    }

    fun showSoftInput(view: View?) {
        if (view == null) return
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view.post { imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun hideSoftInput() {
        val activity = q.activity ?: return
        val token = (activity.currentFocus ?: activity.window?.decorView)?.windowToken ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(token, 0)
    }

    /** post: runs after the stack's queued transactions */
    fun post(runnable: Runnable?) {
        if (runnable != null) m.e(q.parentFragmentManager, runnable)
    }

    /** 可见性: a = visible now */
    class VisibleDelegate {
        @JvmField
        var a: Boolean = false

        internal var lazyDone = false
        internal var savedState: Bundle? = null
    }

    /** Holds the page animator for the stack; notifyChanged keeps the animator given. */
    inner class AnimHelper {
        fun notifyChanged(animator: hf.c_2?) {
            fragmentAnimator = animator
        }
    }

    companion object {
        private val delegates = WeakHashMap<Fragment, f_2>()

        /** The delegate of a page that keeps none itself. */
        @JvmStatic
        fun of(fragment: Fragment): f_2 =
            delegates.getOrPut(fragment) { f_2(fragment as ISupportFragment) }
    }
}
