package com.dalnevia.parent.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import c.k0.a.h.a_2
import c.k0.a.h.d_2
import c.k0.a.h.f_2
import c.k0.a.h.g_2
import c.k0.a.h.h_2
import c.k0.a.h.j.c_2
import c.k0.a.j.b.b_2
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.ui.widget.TitleBar

abstract class SupportFragment :BaseFragment(),d_2, b_2{

    /**
     * Created on first use and bound to this fragment. Every lifecycle override below forwards to
     * this one instance.
     */
    private val mDelegate:f_2 by lazy {
        f_2(this)
    }

    /**
     * 滑动返回
     */
    private val mSwipeBackDelegate: c.k0.a.j.b.d_2 by lazy { c.k0.a.j.b.d_2(this) }

    override fun getSupportDelegate(): f_2 {
        return mDelegate
    }

    /**
     * Fragment内加载根Fragment
     *
     * Load a root fragment in the container.
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    fun loadRootFragment(containerId: Int, toFragment: d_2) {
        mDelegate.z(containerId, toFragment)
    }

    /**
     * 加载多个根Fragment
     *
     * Load multi root fragment in the container.
     *
     * @param containerId  容器id
     * @param showPosition 初始化时显示的Fragment
     * @param toFragments  目标Fragments
     */
    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg toFragments: d_2) {
        mDelegate.y(containerId, showPosition, *toFragments)
    }

    /**
     * show一个Fragment,hide一个Fragment ; 主要用于类似微信主页那种 切换tab的情况
     *
     * Show showFragment and hide hideFragment.
     *
     * @param showFragment example：HomeFragment
     * @param hideFragment example：ListFragment
     */
    fun showHideFragment(showFragment: d_2, hideFragment: d_2) {
        mDelegate.l0(showFragment, hideFragment)
    }

    /**
     * show一个Fragment,hide一个Fragment ; 主要用于类似微信主页那种 切换tab的情况
     *
     * @param showFragment example：HomeFragment
     */
    fun showHideFragment(showFragment: d_2) {
        mDelegate.k0(showFragment)
    }

    /**
     * 描述：加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     * @param addToBack   是否加入回退栈
     * @param allowAnimation 是否允许打开动画
     */
    fun loadRootFragment(containerId: Int, toFragment: d_2, addToBack: Boolean,
                         allowAnimation: Boolean) {
        mDelegate.A(containerId, toFragment, addToBack, allowAnimation)
    }

    /**
     * 用目标Fragment替换当前Fragment
     *
     * @param toFragment     目标Fragment
     * @param addToBackStack 是否加入回退栈
     */
    fun replaceFragment(toFragment: d_2, addToBackStack: Boolean) {
        mDelegate.f0(toFragment, addToBackStack)
    }

    /**
     * 描述：start跳转另一个Fragment
     *
     * Start the target Fragment and pop itself
     *
     * @param toFragment 目标Fragment
     */
    fun startWithPop(toFragment: d_2) {
        mDelegate.q0(toFragment)
    }

    /**
     * Pop the fragment.
     */
    fun pop() {
        mDelegate.U()
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.X(targetFragmentClass, includeTargetFragment)
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     * @param afterPopTransactionRunnable  出栈后的事务
     */
    fun popTo(
        targetFragmentClass: Class<*>, includeTargetFragment: Boolean,
        afterPopTransactionRunnable: Runnable
    ) {
        mDelegate.Y(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    /**
     * If you want to begin another FragmentTransaction immediately after popTo(), use this method.
     * 如果你想在出栈后, 立刻进行FragmentTransaction操作，请使用该方法
     *
     * @param targetFragmentClass
     * @param includeTargetFragment
     * @param afterPopTransactionRunnable
     * @param launchMode
     */
    fun popTo(
        targetFragmentClass: Class<*>, includeTargetFragment: Boolean,
        afterPopTransactionRunnable: Runnable, launchMode: Int
    ) {
        mDelegate.Z(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, launchMode)
    }

    /**
     * 描述：按指定的启动模式跳转到目标Fragment
     *
     * @param toFragment 目的Fragment
     * @param launchMode 启动模式
     */
    fun start(toFragment: d_2, launchMode: Int) {
        mDelegate.o0(toFragment, launchMode)
    }

    /**
     * 跳转另外
     *
     * @param toFragment 目标Fragment
     */
    fun start(toFragment: d_2) {
        mDelegate.n0(toFragment)
    }

    /**
     * 通过startForResult打入Fragment时，使用该方法向启动他的Fragment返回数据
     *
     * Set fragment result for pop.
     *
     * @param resultCode which used to check the result came from which fragment
     */
   open fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        mDelegate.i0(resultCode, bundle)
    }

    /**
     * Pop the child fragment.
     */
    fun popChild() {
        mDelegate.V()
    }

    /**
     * 出栈到目标fragment
     */
    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.a0(targetFragmentClass, includeTargetFragment)
    }

    /**
     * If you want to begin another FragmentTransaction immediately after popTo(), use this method.
     * 如果你想在出栈后, 立刻进行FragmentTransaction操作，请使用该方法
     *
     * @param targetFragmentClass
     * @param includeTargetFragment
     * @param afterPopTransactionRunnable
     * @param popAnim
     */
    fun popToChild(
        targetFragmentClass: Class<*>, includeTargetFragment: Boolean,
        afterPopTransactionRunnable: Runnable, popAnim: Int
    ) {
        mDelegate.c0(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim)
    }

    /**
     * 出栈到目标fragment
     */
    fun popToChild(
        targetFragmentClass: Class<*>, includeTargetFragment: Boolean,
        afterPopTransactionRunnable: Runnable
    ) {
        mDelegate.b0(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    /**
     * 默认使用的Fragment动画
     *
     * @return FragmentAnimator对象
     */
    override fun onCreateFragmentAnimator(): c_2 {
        // A new animator instance is returned on every call, so it is not shared between
        // fragments.
        return c.k0.a.k.f.b_2()
    }

    /**
     * 设置Fragment动画
     */
    open  fun setFragmentAnimator(fragmentAnimator: c_2?) {
        mDelegate.h0(fragmentAnimator)
    }

    /**
     * 获得Fragment动画
     *
     * Get the Fragment animation
     */
    open val fragmentAnimator: c_2
        get() = mDelegate.r()

    /**
     * Lazy initial，Called when fragment is first called.
     * **
     * 同级下的 懒加载 ＋ ViewPager下的懒加载  的结合回调方法
     *
     * @param savedInstanceState
     */
    open override fun onLazyInitView(savedInstanceState: Bundle?) {
        mDelegate.N(savedInstanceState)
    }

    /**
     * Called when the fragment is visible.
     * 当Fragment对用户可见时回调
     * <p>
     * Is the combination of  [onHiddenChanged() + onResume()/onPause() + setUserVisibleHint()]
     */
     open override fun onSupportVisible() {
        mDelegate.T()
        // The status bar is set up again each time the fragment becomes visible, so sibling
        // fragments cannot leave their own style behind. If titleBar is null, the title animations
        // are skipped.
        if(supportImmersionBarEnabled()){
            initImmersionBar()
        }
        getTitleBar()?.apply {
            startLeftAnimation()
            startAnimation()
        }
    }

    /**
     * 当Fragment对用户不可见时回调
     * <p>
     * Called when the fragment is invisible.
     * <p>
     * Is the combination of  [onHiddenChanged() + onResume()/onPause() + setUserVisibleHint()]
     */
    open override fun onSupportInvisible() {
        mDelegate.S()
    }

    /**
     * 是否可见状态
     *
     *
     * Return true if the fragment has been supportVisible.
     */
     override fun isSupportVisible(): Boolean {
        return mDelegate.x()
    }

   /**
    * Return false to keep this fragment from touching the status bar. That covers both
    * onSupportVisible and refreshStatusBar.
    */
   open fun supportImmersionBarEnabled()=true

    /**
     * 可见时刷新状态栏
     */
    override fun refreshStatusBar() {
        // This does nothing while the fragment is not visible. The status bar is then applied by
        // onSupportVisible when the fragment next shows.
        if (isSupportVisible() && supportImmersionBarEnabled()) {
            initImmersionBar()
        }
    }

    /**
     * ViewPager下的可见性变化交给代理处理
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // super records the hint first, and then the delegate is told, so that visibility inside a
        // ViewPager feeds into onSupportVisible/onSupportInvisible.
        super.setUserVisibleHint(isVisibleToUser)
        mDelegate.j0(isVisibleToUser)
    }

    /**
     * Called when the enter-animation end.
     * 入栈动画 结束时回调
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        mDelegate.K(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.F(savedInstanceState)
        // The swipe-back delegate receives the same saved state right after the main delegate, so
        // both restore from one bundle.
        mSwipeBackDelegate.c(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDelegate.D()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDelegate.C(savedInstanceState)
        // 设置 视差偏移
        setParallaxOffset(0f)
        // 是否支持滑动返回(右滑返回)
        setSwipeBackEnable(if (mSwipeBackEnable) supportSwipeBack() else false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The swipe-back delegate is handed the created view here, after onCreateView has already
        // wrapped the root.
        mSwipeBackDelegate.g(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mDelegate.Q()
    }

    override fun onPause() {
        super.onPause()
        mDelegate.P()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mDelegate.M(hidden)
        // Both delegates must see hide/show changes: one for visibility callbacks and one for the
        // swipe-back layout.
        mSwipeBackDelegate.f(hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDelegate.J()
        // Both delegates are released after super, once the view hierarchy is gone.
        mSwipeBackDelegate.d()
    }

    override fun onDestroy() {
        // Unlike the other lifecycle overrides, the delegate runs before super here. Keep this
        // order when editing, because the delegate is then still working with a fragment that
        // super has not yet torn down.
        mDelegate.I()
        super.onDestroy()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mDelegate.G(transit, enter, nextAnim)
    }

    /**
     * 保存代理的状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // super writes its state first, and the delegate then adds its own entries to the same
        // outState.
        mDelegate.R(outState)
    }

    /**
     * 处理回退事件
     *
     * @return
     */
    open override fun onBackPressedSupport(): Boolean {
        // Returns the delegate's decision on whether the back press was consumed.
        return mDelegate.E()
    }

    /**
     * 描述：设置一个新的Bundle
     *
     * @param newBundle 新的Bundle
     */
    open fun putNewBundle(newBundle: Bundle?) {
        mDelegate.e0(newBundle)
    }

    /**
     * 描述：收到新的Bundle时回调
     *
     * @param args 新的Bundle
     */
    override fun onNewBundle(args: Bundle?) {
        mDelegate.O(args)
    }

    /**
     * 额外的事务设置
     */
    open fun extraTransaction(): a_2 {
        return mDelegate.j()
    }
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        mDelegate.L(requestCode, resultCode, data)
        // Only request codes 2 and 3 with RESULT_OK and a non-null bundle reach afterMediaPicker.
        // If the bundle has no "extra_result_selected_items" list, the hook is skipped. The
        // delegate above always gets the result first, whatever the code.
        if ((requestCode == 2 || requestCode == 3) && resultCode==android.app.Activity.RESULT_OK && data != null){
            data.getParcelableArrayList<FileBean>("extra_result_selected_items")?.apply {
                afterMediaPicker(requestCode,data,this)
            }
        }
    }

    /**
     * 处理选择媒体文件数据的结果
     */
    open fun afterMediaPicker(requestCode:Int, data:Bundle, selectedItems:ArrayList<FileBean>){}

    /**
     * Show the soft input method.
     */
    fun showSoftInput(view: View) {
        mDelegate.m0(view)
    }

    /**
     * Hide the soft input method.
     */
    fun hideSoftInput() {
        mDelegate.w()
    }

    /**
     * Start fragment for result.
     *
     * @param toFragment 目标Fragment
     * @param requestCode the request code to identify
     */
    fun startForResult(toFragment: d_2, requestCode: Int) {
        mDelegate.p0(toFragment, requestCode)
    }

    /**
     * Get the preFragment when "startForResult()" to launch current fragment.
     *
     * @return Indicate successful, if one preFragment exists, the preFragment will be return, else NULL will be return.
     */
    val preFragment: d_2?
        get() = g_2.h(this)

    /**
     * Post a task to the message queue(主线程的消息队列).
     */
     open fun post(runnable: Runnable?) {
        mDelegate.d0(runnable)
    }

    /**
     * 获取子栈内的fragment对象
     */
    fun <T : d_2?> findChildFragment(fragmentClass: Class<T>): T? {
        return g_2.c(childFragmentManager, fragmentClass)
    }

    /**
     * 获取栈内的fragment对象
     */
    fun <T : d_2?> findFragment(fragmentClass: Class<T>): T? {
        return g_2.c(fragmentManager, fragmentClass)
    }

    val topChildFragment: d_2?
        /**
         * 获取位于栈顶的子Fragment
         */
        get() = g_2.i(childFragmentManager)
    val topFragment: d_2?
        /**
         * 获取位于栈顶的Fragment
         */
        get() = g_2.i(fragmentManager)

    /**
     * 是否支持滑动返回
     */
    open fun supportSwipeBack(): Boolean {
        // Off by default. onActivityCreated reads this value once, and setSwipeBackEnable can
        // change it later.
        return false
    }

    /**
     * 设置是否支持滑动返回
     */
    open fun setSwipeBackEnable(enable: Boolean) {
        mSwipeBackDelegate.k(enable)
    }

    /**
     * 设置边缘触发范围
     */
    open fun setEdgeLevel(widthPixel: Int) {
        mSwipeBackDelegate.h(widthPixel)
    }

    /**
     * 根据边缘触发等级设置 边缘触发范围
     */
   open fun setEdgeLevel(edgeLevel: h_2.b_2?) {
        mSwipeBackDelegate.i(edgeLevel)
    }

    /**
     * 设置视差
     */
    open fun setParallaxOffset(offset: Float) {
        mSwipeBackDelegate.j(offset)
    }

    /**
     * @return 滑动返回的布局
     */
    open val swipeBackLayout: h_2
        get() = mSwipeBackDelegate.b()

    /**
     * 当Fragment根布局 创建时 调用
     *
     * @param savedInstanceState
     * @param rootView
     */
     override fun initView(savedInstanceState: Bundle?,rootView: View) {}
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The view returned to the framework is the wrapper made by attachToSwipeBack, not the
        // layout inflated by super. Overriding attachToSwipeBack changes the fragment's real root
        // view.
        return attachToSwipeBack(super.onCreateView(inflater, group, savedInstanceState))
    }

    /**
     * 为Fragment 根布局 添加 SwipeBackLayout, 从而实现滑动返回
     *
     * @param view 传入Fragment的根布局
     * @return 返回包裹了根布局的 一个新的布局
     */
     open fun  attachToSwipeBack(view: View?): View {
        return mSwipeBackDelegate.a(view)
    }
}
