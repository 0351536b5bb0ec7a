/*
 * Base page that joins a gf.f_2 fragment delegate and an lf.b_2 swipe-back delegate, both built
 * lazily and fed the fragment's lifecycle callbacks. onCreate prepares both delegates, and
 * onCreateView returns the view the swipe delegate makes from the inflated one. onViewCreated then
 * hands that view to the swipe delegate, and onActivityCreated restores the fragment delegate and
 * sets the gesture switch. Transitions use PageAnimHorizontal, and popSelf pops one page through
 * the delegate's m.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import account.media.ImageViewerFragment
import account.media.ImageViewerFragment2
import app.fragmentanim.PageAnimHorizontal

abstract class SwipeBackFragment : BaseFragment(), gf.c_2, lf.a_2 {

    private val fragmentDelegateLazy = lazy {
        gf.f_2(this)
    }

    private val swipeBackDelegateLazy = lazy {
        lf.b_2(this)
    }

    private val fragmentDelegate: gf.f_2
        @JvmName("fragmentDelegateValue") get() = fragmentDelegateLazy.value

    private val swipeBackDelegate: lf.b_2
        get() = swipeBackDelegateLazy.value

    override fun G(bundle: Bundle?) {
        // Reading fragmentDelegate only forces the lazy delegate to be created; G, c1, t0 and w1
        // do nothing beyond that.
        fragmentDelegate
    }

    /**
     * 处理回退事件
     *
     * @return false则继续向上传递, true则消费掉该事件
     */
    override fun g(): Boolean {
        fragmentDelegate
        return false
    }

    /**
     * 点击返回上一个Fragment
     */
    fun popSelf() {
        val delegate = fragmentDelegate
        val transactionDelegate = delegate.m
        // Takes the fragmentManager from the delegate's q and pops exactly one entry, with the
        // same call shape as the activity's back handling.
        val fragmentManager = delegate.q.fragmentManager
        transactionDelegate.e(fragmentManager, gf.u_2(transactionDelegate, 1, fragmentManager, fragmentManager))
    }

    override fun s(): gf.f_2 {
        return this.fragmentDelegate
    }

    /**
     * 构建Fragment转场动画
     */
    override fun h(): hf.c_2 {
        return PageAnimHorizontal()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // nextAnim is ignored; the delegate picks the animation from transit and enter.
        return fragmentDelegate.h(transit, enter)
    }

    override fun F(): Boolean {
        return fragmentDelegate.d().a
    }

    override fun N() {
        fragmentDelegate
        // K() runs for every page except ImageViewerFragment2. After that, a title bar, if the
        // layout has one, gets its top inset and its style.
        if (this !is ImageViewerFragment2) {
            K()
        }
        val titleBar = getTitleBar()
        if (titleBar != null) {
            titleBar.applyTopInset()
            titleBar.applyStyle()
        }
    }

    override fun c1(bundle: Bundle?) {
        fragmentDelegate
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        fragmentDelegate.q(isVisibleToUser)
    }

    /**
     * 该Fragment回调时触发
     */
    override fun x1(requestCode: Int, resultCode: Int, data: Bundle?) {
        fragmentDelegate
        if ((requestCode == 2 || requestCode == 3) && resultCode == -1 && data != null) {
            data.getParcelableArrayList<Parcelable>("extra_result_selected_items")
        }
    }

    /**
     * 是否启用滑动返回手势
     */
    open fun shouldUseSwipeBack(): Boolean = this is ImageViewerFragment

    override fun onLogout() {
        // K() runs only while F() (the delegate's d().a) is true, and never for
        // ImageViewerFragment2.
        if (F() && this !is ImageViewerFragment2) {
            K()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragmentDelegate.e(savedInstanceState)
        swipeBackDelegate.c.setParallaxOffset(0.0f)
        // The gesture needs both swipeBackEnabled and shouldUseSwipeBack. With the default
        // shouldUseSwipeBack, only ImageViewerFragment pages get it.
        val enableGesture = if (swipeBackEnabled) shouldUseSwipeBack() else false
        swipeBackDelegate.c.setEnableGesture(enableGesture)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentDelegate.g(savedInstanceState)
        swipeBackDelegate.b()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return swipeBackDelegate.a(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // super.onSaveInstanceState is not called; only the fragment delegate writes to outState.
        fragmentDelegate.n(outState)
    }

    /**
     * 可见 不可见
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // The child lifecycle owner gets the inverted flag first, and then the delegate is told.
        // When hiding, the view of the swipe layout's g is set to GONE, and each step is skipped
        // on null.
        val lifecycleOwner = lifecycleDelegate.mChildLifecycleOwner
        if (lifecycleOwner != null) {
            lifecycleOwner.setUserVisibleHint(!hidden)
        }
        fragmentDelegate.k(hidden)
        val swipeDelegate = swipeBackDelegate
        if (hidden) {
            val swipeBackLayout = swipeDelegate.c
            if (swipeBackLayout != null) {
                val preFragment = swipeBackLayout.g
                if (preFragment != null) {
                    val preView = preFragment.view
                    if (preView != null) {
                        preView.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        fragmentDelegate.l()
    }

    override fun onResume() {
        super.onResume()
        fragmentDelegate.m()
    }

    override fun t0(bundle: Bundle?) {
        fragmentDelegate
    }

    override fun w1() {
        fragmentDelegate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeBackDelegate.c(view)
    }

    override fun onDestroy() {
        // The delegate is told before super.onDestroy, whereas onPause, onResume and onDestroyView
        // call super first.
        fragmentDelegate.i()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentDelegate.j()
        // Sets the swipe layout's o flag after the delegate's j(), then empties the view map so no
        // view from the old hierarchy is returned.
        swipeBackDelegate.c.o = true
        clearViewCache()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentDelegate.f()
    }

    open fun dispatchEvent(event: Int, bundle: Bundle?) {
        fragmentDelegate.p(event, bundle)
    }

    override fun initViews(bundle: Bundle?, rootView: View) {
    }

    private var cachedViews = mutableMapOf<Int, View>()

    /** The view with this id in the fragment's view, kept in cachedViews once found; null before the view exists. */
    open fun findCachedView(id: Int): View? {
        cachedViews[id]?.let { return it }
        // A lookup before the view exists, or for an absent id, returns null and is not stored, so
        // it is retried on the next call.
        val result = view?.findViewById<View>(id) ?: return null
        cachedViews[id] = result
        return result
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }
}
