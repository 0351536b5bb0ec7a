/*
 * Serves as a base fragment that sends its lifecycle callbacks to two lazily built delegates: a
 * FragmentDelegate for transactions, navigation, animations and saved state, and a
 * SwipeBackDelegate that wraps the page in a swipe-back layout. The view from the superclass
 * onCreateView goes to attachToSwipeBack, initSwipeBack runs in onViewCreated, the gesture is
 * switched on in onActivityCreated, and bind runs in onViewStateRestored. Transaction helpers do
 * not commit directly: they enqueue runnables on the delegate's helper against the parent or child
 * fragment manager. Several hooks only call getFragmentDelegate2 so that the delegate exists
 * early.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import app.fragmentanim.FragmentAnimator
import app.fragmentanim.PageAnimHorizontal
import app.mvp.Presenter
import app.timecard.TimeCardStatisticsFragment
import com.dalnevia.parent.fragmentation.CommitPendingRunnable
import com.dalnevia.parent.fragmentation.FragmentDelegate
import com.dalnevia.parent.fragmentation.ISupportFragment
import fragments.PostRunnable
import com.dalnevia.parent.fragmentation.ShowFragmentsRunnable
import com.dalnevia.parent.fragmentation.ShowHideFragmentRunnable
import com.dalnevia.parent.fragmentation.SwipeBackable
import com.dalnevia.parent.fragmentation.SwipeBackDelegate

abstract class BaseSwipeBackFragment : PresenterFragment<Presenter>(), ISupportFragment, SwipeBackable {
    /**
     * Both delegates are built on first access with this fragment, so any callback that reaches
     * the getters first creates them.
     */
    private val fragmentDelegate = lazy<FragmentDelegate> { FragmentDelegate(this) }
    private val swipeBackDelegate = lazy<SwipeBackDelegate> {
        SwipeBackDelegate(this)
    }

    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun clearViewCache() {
        super.clearViewCache()
        viewCache.clear()
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {}


    fun getFragmentDelegate2(): FragmentDelegate {
        return fragmentDelegate.value
    }

    fun commitPendingTransaction() {
        val delegate = getFragmentDelegate2()
        val helper = delegate.helper
        val manager = delegate.fragment.fragmentManager
        // Unlike loadFragments and showHideFragment, this queues against the fragment's own
        // fragmentManager rather than its childFragmentManager.
        helper.enqueue(manager, CommitPendingRunnable(helper, 1, manager, manager))
    }

    fun getSwipeBackDelegate(): SwipeBackDelegate {
        return swipeBackDelegate.value
    }

    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)
        getFragmentDelegate2().onAttachContext()
    }

    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
        // only makes sure the delegate exists
        getFragmentDelegate2()
    }

    override fun onNewBundle(args: Bundle?) {
        // only makes sure the delegate exists
        getFragmentDelegate2()
    }

    override fun isSwipeBackSupported(): Boolean {
        return getFragmentDelegate2().getSupportState().supported
    }

    override fun onBackPressed(): Boolean {
        // only makes sure the delegate exists
        getFragmentDelegate2()
        return false
    }

    /**
     * 当前页是否允许左滑返回
     */
    open fun isSwipeBackAllowed(): Boolean {
        // Unless a subclass overrides this, it returns true only for TimeCardStatisticsFragment,
        // so other pages keep the gesture off even when swipe-back is enabled.
        if (this is TimeCardStatisticsFragment) {
            return true
        }
        return false
    }

    override fun createSwipeBackDelegate(): FragmentAnimator? {
        return PageAnimHorizontal()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // only makes sure the delegate exists
        getFragmentDelegate2()
        if ((requestCode == 2 || requestCode == 3) && resultCode == -1 && data != null) {
            data.getParcelableArrayList<Parcelable>("extra_result_selected_items")
        }
    }

    fun hideSoftInput() {
        // Does nothing when the fragment is not attached to an activity; otherwise it hides the
        // keyboard using the decor view's window token.
        val activity: Activity? = getFragmentDelegate2().fragment.activity
        if (activity != null) {
            val decorView: View? = activity.window.decorView
            if (decorView != null && decorView.context != null) {
                (decorView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(decorView.windowToken, 0)
            }
        }
    }

    fun loadFragments(containerId: Int, showPosition: Int, vararg fragments: ISupportFragment) {
        val delegate = getFragmentDelegate2()
        // The queued runnable gets its own copy of the array, so it uses the fragments given at
        // call time even if the caller's array changes before the queue runs.
        val fragmentsCopy = fragments.copyOf()
        val helper = delegate.helper
        val manager = delegate.fragment.childFragmentManager
        helper.enqueue(manager, ShowFragmentsRunnable(helper, 4, manager, manager, fragmentsCopy, containerId, showPosition))
    }

    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment) {
        val delegate = getFragmentDelegate2()
        val helper = delegate.helper
        val manager = delegate.fragment.childFragmentManager
        helper.enqueue(manager, ShowHideFragmentRunnable(helper, manager, manager, showFragment, hideFragment))
    }

    open fun post(runnable: Runnable) {
        val helper = getFragmentDelegate2().helper
        // Unlike the other helpers, this adds to actionQueue directly instead of calling enqueue,
        // and it uses the host's support fragment manager.
        helper.actionQueue.add(PostRunnable(helper, helper.host.getSupportFragmentManager(), runnable))
    }

    open fun navigateToFragment(topPageId: Int, bundle: Bundle?) {
        getFragmentDelegate2().navigate(topPageId, bundle)
    }

    override fun onLogout() {
        // The UI is refreshed on logout only when the delegate reports swipe-back as supported.
        if (isSwipeBackSupported()) {
            onRefreshUi()
        }
    }

    override fun onResumeTitleBar() {
        // only makes sure the delegate exists
        getFragmentDelegate2()
        // The UI is refreshed first; the title bar's back and title views are then updated only if
        // a bar exists.
        onRefreshUi()
        val bar = getTitleBar()
        if (bar != null) {
            bar.setBackViewVisibility()
            bar.setTitleViewVisibility()
        }
    }

    override fun onCreateView0(savedInstanceState: Bundle?) {
        // only makes sure the delegate exists
        getFragmentDelegate2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSwipeBackDelegate().initSwipeBack(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getFragmentDelegate2().onActivityCreated(savedInstanceState)
        getSwipeBackDelegate().swipeBackLayout.setParallaxOffset(0.0f)
        // The gesture is on only when both the global flag and this page allow it; for example,
        // with the flag true and isSwipeBackAllowed false it stays off.
        val enabled = if (mSwipeBackEnabled.value) isSwipeBackAllowed() else false
        getSwipeBackDelegate().swipeBackLayout.setEnableGesture(enabled)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        getFragmentDelegate2().onViewStateRestored(savedInstanceState)
        getSwipeBackDelegate().bind()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getFragmentDelegate2().onSaveInstanceState(outState)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return getFragmentDelegate2().onCreateAnimation(transit, enter)
    }

    /**
     * The delegate sees the visibility change before the subclass hook, so onVisibilityChanged can
     * rely on the delegate's updated state.
     */
    override fun M2(visible: Boolean) {
        super.M2(visible)
        getFragmentDelegate2().onVisibilityChanged(visible)
        onVisibilityChanged(visible)
    }

    /** 可见性变化, after the delegate has seen it */
    open fun onVisibilityChanged(visible: Boolean) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mMainView = super.onCreateView(inflater, container, savedInstanceState)
        // The view returned to the framework is the swipe-back container that wraps the superclass
        // view, not the superclass view itself.
        return getSwipeBackDelegate().attachToSwipeBack(mMainView)
    }

    override fun onDestroyView2() {
        // Here the delegate is torn down before super, which is the reverse of the order in
        // onDestroyView.
        getFragmentDelegate2().onDestroyView2()
        super.onDestroyView2()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getFragmentDelegate2().onDestroyView()
        // The layout is flagged as destroyed before the caches are cleared, so it knows its view
        // is gone.
        getSwipeBackDelegate().swipeBackLayout.viewDestroyed = true
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        getFragmentDelegate2().onPause()
    }

    override fun onResume() {
        super.onResume()
        getFragmentDelegate2().onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Passes the inverse of hidden on as visibility, so hidden=true gives M2(false).
        val fragment = lifecycleDelegate.a
        fragment?.M2(!hidden)
        getFragmentDelegate2().onHiddenChanged(hidden)
        val delegate = getSwipeBackDelegate()
        // When this page is hidden, the view of the previous fragment kept by the swipe-back
        // layout is set to GONE; the layout and that fragment may both be null.
        if (hidden) {
            val layout = delegate.swipeBackLayout
            if (layout != null) {
                val previous = layout.previousFragment
                if (previous != null) {
                    previous.view?.visibility = View.GONE
                }
            }
        }
    }

    override fun initData() {
        // only makes sure the delegate exists
        getFragmentDelegate2()
    }

    override fun getFragmentDelegate(): FragmentDelegate {
        return getFragmentDelegate2()
    }
}
