package com.dalnevia.parent.ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import core.common.base.fragment.FragmentTransaction
import core.common.base.fragment.IFragment
import core.common.base.fragment.anim.IFragmentAnimator
import core.common.base.fragment.SupportDelegate
import core.common.base.swipeback.delegate.ISwipeBack
import com.dalnevia.parent.fragmentation.SwipeBackDelegate
import app.fragmentanim.FragmentAnimator
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.ui.widget.TitleBar
import core.common.base.fragment.FragmentHelper
import lf.SwipeBackLayout

/**
 * fragment 支持滑动返回
 * 包含 Fragment Mvp 结合的场景
 */
abstract class SupportMvpFragment<P : BasePresenter> : BaseMvpFragment<P>(), IFragment, ISwipeBack {
    /**
     * Both delegates are created lazily on first access and bound to this fragment. All lifecycle
     * forwarding below goes through these single instances.
     */
    private val mDelegate by lazy {
        SupportDelegate.of(this)
    }

    private val mSwipeBackDelegate by lazy {
        SwipeBackDelegate(this)
    }

    override val supportDelegate: SupportDelegate
        get() = mDelegate

    /**
     * 子类可重写 来断言是否使用滑动返回逻辑
     *
     * @return true 使用; false 禁用
     */
    open fun supportSwipeBack(): Boolean {
        // Returning false keeps swipe-back disabled unless a subclass overrides this. It is read
        // once, in onActivityCreated().
        return false
    }

    /**
     * 可见时是否初始化沉浸式状态栏
     */
    open fun supportImmersionBarEnabled(): Boolean {
        // Returning true means onSupportVisible() and refreshStatusBar() re-initialise the
        // immersion bar by default.
        return true
    }


    /**
     * Perform some extra transactions.
     * 额外的事务
     */
    open fun extraTransaction(): FragmentTransaction {
        return mDelegate.extraTransaction()
    }

    /**
     * Get the top fragment in the child stack.
     *
     * @return Returns the top fragment in the current fragment child stack.
     */
    fun getTopChildFragment(): IFragment? {
        // This looks in the child fragment manager. getTopFragment() looks in the manager this
        // fragment itself belongs to.
        return FragmentHelper.topFragment(childFragmentManager)
    }

    /**
     * Get the top fragment in the current stack.
     */
    fun getTopFragment(): IFragment? {
        return FragmentHelper.topFragment(fragmentManager)
    }

    /**
     * Find the to fragment in the stack.
     *
     * @param fragmentClass The target fragment.
     * @param <T>           The target fragment.
     * @return Returns the target fragment.
     */
    fun <T : IFragment> findFragment(fragmentClass: Class<T>): T? {
        return FragmentHelper.find(fragmentManager, fragmentClass)
    }

    /**
     * 查找子Fragment的目标Fragment
     *
     * @param fragmentClass The target fragment.
     * @param <T>           The target fragment.
     * @return Returns the target fragment.
     */
    fun <T : IFragment> findChildFragment(fragmentClass: Class<T>): T? {
        return FragmentHelper.find(childFragmentManager, fragmentClass)
    }

    /**
     * 获取设置的动画
     *
     * @return FragmentAnimator
     */
    open fun getFragmentAnimator(): IFragmentAnimator {
        return mDelegate.fragmentAnimator ?: onCreateFragmentAnimator()
    }

    open fun setFragmentAnimator(fragmentAnimator: IFragmentAnimator?) {
        mDelegate.fragmentAnimator = fragmentAnimator
    }

    // 添加view并支持滑动返回
    open fun attachToSwipeBack(view: View?): View {
        return mSwipeBackDelegate.attachToSwipeBack(view)
    }

    /**
     * Hide软键盘
     */
    fun hideSoftInput() {
        mDelegate.hideSoftInput()
    }

    /**
     * 是否可见状态
     */
    override fun isSupportVisible(): Boolean {
        return mDelegate.isSupportVisible
    }

    /**
     * Load multiple RootFragment,
     * 加载多个同级根Fragment
     *
     * @param containerId The container id.
     * @param showPosition  The position of the first showFragment.
     * @param toFragments   The fragments.
     */
    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg toFragments: IFragment) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, *toFragments)
    }

    /**
     * Load root fragment.
     *
     * @param containerId The container id.
     * @param toFragment  The destination fragment.
     */
    override fun loadRootFragment(containerId: Int, toFragment: IFragment) {
        mDelegate.loadRootFragment(containerId, toFragment)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDelegate.onActivityCreated(savedInstanceState)
        //滑动返回相关
        setParallaxOffset(0f)
        // Swipe-back turns on only when both the inherited mSwipeBackEnable flag and
        // supportSwipeBack() are true. Since supportSwipeBack() returns false by default,
        // swipe-back is opt-in per subclass.
        setSwipeBackEnable(if(mSwipeBackEnable) supportSwipeBack() else false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDelegate.onAttach()
    }

    /**
     * 按返回键触发
     */
    override fun onBackPressedSupport(): Boolean {
        return mDelegate.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
        mSwipeBackDelegate.onCreate(savedInstanceState)
    }

    /**
     * 上一个同级Fragment
     */
    fun getPreFragment(): IFragment? {
        return FragmentHelper.preFragment(this)
    }

    /**
     * Pop the fragment.
     */
    override fun pop() {
        mDelegate.pop()
    }

    /**
     * Pop the child fragment.
     */
    fun popChild() {
        mDelegate.popChild()
    }

    /**
     * Pop the last fragment transition from the manager's fragment
     * back stack.
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    override fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment)
    }

    /**
     * If you want to begin another FragmentTransaction immediately after popTo(), use this method.
     * 如果你想在出栈后, 立刻进行FragmentTransaction操作，请使用该方法
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    /**
     * Same as the three-argument popTo(), but popAnim supplies the animation used for the pop.
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable, popAnim: Int) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim)
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment)
    }

    /**
     * If you want to begin another FragmentTransaction immediately after popToChild(), use this method.
     * 如果你想在出栈后, 立刻进行FragmentTransaction操作，请使用该方法
     */
    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    /**
     * This is the child-stack counterpart of the popAnim variant of popTo().
     */
    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable, popAnim: Int) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim)
    }

    /**
     * Fragment animations are produced by the delegate, so they follow the animator from
     * getFragmentAnimator() or setFragmentAnimator().
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mDelegate.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * @return FragmentAnimator 动画实体
     */
    override fun onCreateFragmentAnimator(): IFragmentAnimator {
        // This supplies the default animator. Subclasses override it to change transitions for
        // this fragment.
        return FragmentAnimator()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The view returned here is the one produced by attachToSwipeBack(), not the view built by
        // super. Code that expects the inflated layout as the fragment's root view must account
        // for this.
        return attachToSwipeBack(view)
    }

    override fun onDestroy() {
        // Unlike the other lifecycle callbacks, the delegate is torn down before
        // super.onDestroy(). Keep this order when adding cleanup.
        mDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDelegate.onDestroyView()
        mSwipeBackDelegate.onDestroyView()
    }


    /**
     * 动画结束时,该方法触发
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        mDelegate.onEnterAnimationEnd(savedInstanceState)
    }

    /**
     * 接受回传数据
     *
     * @param requestCode 标识请求的标记
     * @param resultCode  结果的标记
     * @param data        回传的数据
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // The delegate always receives the result first. The media-picker hook below is an
        // additional step for specific cases.
        mDelegate.onFragmentResult(requestCode, resultCode, data)
        // afterMediaPicker() is reached only for request codes 2 or 3, with RESULT_OK and non-null
        // data. Any other combination gets only the delegate handling.
        if(
            (requestCode == 2 || requestCode == 3)
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            val selectedItems = data.getParcelableArrayList<FileBean>("extra_result_selected_items")
            // If the result Bundle has no list under "extra_result_selected_items", the result is
            // dropped without a callback.
            if(selectedItems != null) {
                afterMediaPicker(requestCode, data, selectedItems)
            }
        }
    }

    /**
     * This is a no-op hook. Subclasses that start a picker with request code 2 or 3 override it to
     * receive the non-null selected list.
     */
    open fun afterMediaPicker(requestCode: Int,data: Bundle, selectedItems: ArrayList<FileBean>) {

    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Both delegates must see hide/show changes. The support delegate updates visibility
        // callbacks, and the swipe-back delegate updates its layout.
        mDelegate.onHiddenChanged(hidden)
        mSwipeBackDelegate.onHiddenChanged(hidden)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        mDelegate.onLazyInitView(savedInstanceState)
    }

    /**
     * 对用户不可见时触发
     */
    override fun onSupportInvisible() {
        mDelegate.onSupportInvisible()
    }

    /**
     * 再次展示可见时
     */
    override fun onSupportVisible() {
        mDelegate.onSupportVisible()
        // The immersive status bar is re-applied every time the fragment becomes visible. This
        // stops a previously shown fragment's bar style from lingering. Subclasses opt out through
        // supportImmersionBarEnabled().
        if (supportImmersionBarEnabled()) {
            initImmersionBar()
        }
        // The title bar is optional. When it is null, restyling is skipped.
        getTitleBar()?.run {
            updateStyle()
            updateColor()
        }
    }

    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been restored in to the view.
     * 在onCreateView()之后,view的状态恢复之前会调用,此时可以继续初始化view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeBackDelegate.onViewCreated(view, savedInstanceState)
    }


    override fun onNewBundle(args: Bundle?) {
        mDelegate.onNewBundle(args)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mDelegate.onSaveInstanceState(outState)
    }


    override fun onPause() {
        super.onPause()
        mDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDelegate.onResume()
    }

    /**
     * 投递自定义动作
     *
     * @param runnable 新增自定义动作
     */
    open fun post(runnable: Runnable?) {
        mDelegate.post(runnable)
    }

    /**
     * 设置新的 Bundle
     */
    override fun putNewBundle(newBundle: Bundle?) {
        mDelegate.putNewBundle(newBundle)
    }

    override fun refreshStatusBar() {
        // A hidden or invisible fragment never touches the status bar. This keeps it from
        // overriding the style of the fragment the user currently sees.
        if (isSupportVisible() && supportImmersionBarEnabled()) {
            initImmersionBar()
        }
    }

    /**
     * @param addNewFragment 是否add加新的Fragment形成回退栈
     */
    fun replaceFragment(toFragment: IFragment, addNewFragment: Boolean) {
        mDelegate.replaceFragment(toFragment, addNewFragment)
    }

    open fun getSwipeBackLayout(): SwipeBackLayout {
        return mSwipeBackDelegate.swipeBackLayout
    }

    /**
     * Set the edge level.
     */
    open fun setEdgeLevel(direction: SwipeBackLayout.EdgeLevel?) {
        mSwipeBackDelegate.setEdgeLevel(direction)
    }

    /**
     * Set edge levels.设置Edge距离
     */
    open fun setEdgeLevel(widthPixel: Int) {
        mSwipeBackDelegate.setEdgeLevel(widthPixel)
    }

    /**
     * 给启动方设置回传数据
     *
     * @param resultCode 结果码
     * @param bundle     数据
     */
    override fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        mDelegate.setFragmentResult(resultCode, bundle)
    }

    /**
     * Set the recovery distance of the left neighbors
     * 设置左边邻居(父view)的视差距离
     */
    open fun setParallaxOffset(offset: Float) {
        mSwipeBackDelegate.setParallaxOffset(offset)
    }

    open fun setSwipeBackEnable(enable: Boolean) {
        mSwipeBackDelegate.setSwipeBackEnable(enable)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility hints are forwarded so the delegate can drive onSupportVisible() and
        // onSupportInvisible() in pager-style containers.
        mDelegate.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 显示的fragment隐藏其它
     */
    fun showHideFragment(showFragment: IFragment) {
        mDelegate.showHideFragment(showFragment)
    }

    /**
     * 显示的fragment隐藏其它
     */
    fun showHideFragment(showFragment: IFragment, hideFragment: IFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment)
    }

    /**
     * Show软键盘
     */
    fun showSoftInput(view: View) {
        mDelegate.showSoftInput(view)
    }

    /**
     * Start the target fragment.
     * 启动目标fragment
     */

    override fun start(toFragment: IFragment) {
        mDelegate.start(toFragment)
    }

    /**
     * Start the target fragment.
     * 启动目标fragment
     *
     * @param toFragment target fragment
     * @param launchMode 启动模式
     */
    override fun start(toFragment: IFragment, launchMode: Int) {
        mDelegate.start(toFragment, launchMode)
    }

    /**
     * Start the target fragment and pop itself
     * 启动目标Fragment并关闭自身
     */
    override fun startWithPop(toFragment: IFragment) {
        mDelegate.startWithPop(toFragment)
    }

    /**
     * Start the fragment to the results.
     * 启动目标Fragment,并能获知 启动结果
     *
     * @param toFragment  target fragment
     * @param requestCode the requestCode passed when starting is the result of the fragment.
     */
    override fun startForResult(toFragment: IFragment, requestCode: Int) {
        mDelegate.startForResult(toFragment, requestCode)
    }

    /**
     * Called when the bound component to load the root fragment in the layout.
     * (general activity layout projects or fragment layout projects are applied).
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    fun loadRootFragment(containerId: Int, toFragment: IFragment, addToBack: Boolean, allowAnimation: Boolean) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnimation)
    }
}
