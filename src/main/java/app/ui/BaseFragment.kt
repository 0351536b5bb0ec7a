/*
 * Base class for fragments hosted by a BaseActivity: onAttach binds the host, onCreateView builds
 * the root from getRootLayout, and onViewCreated runs initViews, initToolbar and initData in that
 * order. Lifecycle overrides feed lifecycleDelegate, whose flags c, d and e keep Q0 and g0 from
 * repeating and gate the D, J and K hooks, and j2 clears it. baseEvent maps StateEvent codes to
 * overridable hooks, with registration through xm.c_2 in s2 and t2 following needsEventBus. A
 * lazily built LoadingDialog backs showLoading and runAfterLoading, and the fragment helpers route
 * through the host's delegate.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.util.ToastUtils2
import app.dialog.LoadingDialog
import app.event.StateEvent
import app.util.AppUtils
import app.util.ViewUtils
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.AppUpdateBean
import com.dalnevia.parent.ui.widget.TitleBar
import login.LoginFragment
import org.greenrobot.eventbus.ThreadMode

/**
 * 应用Fragment基类
 */
abstract class BaseFragment : Fragment(), t9.f_2, Toolbar.OnMenuItemClickListener {
    /**
     * Fragment生命周期管理
     */
    val lifecycleDelegate: t9.g_2 by lazy {
        // Created on first use; j2 nulls its a and b, and every branch in this class that calls b
        // first checks a, so callbacks after j2 make no delegate calls.
        t9.g_2(this)
    }

    /**
     * 所在的[BaseActivity]
     */
    lateinit var mContext: BaseActivity

    /** 所在的[BaseActivity]，同[mContext] */
    val hostContext: BaseActivity
        @JvmName("hostContextValue") get() = mContext

    fun getHostContext(): BaseActivity = mContext

    /** 所在的[BaseActivity]，同[mContext] */
    val hostActivity: BaseActivity
        /**
         * Renamed for the same clash with getHostActivity().
         */
        @JvmName("hostActivityValue") get() = mContext

    fun getHostActivity(): BaseActivity = mContext

    /**
     * 状态栏设置
     */
    val mImmersionBar: t9.e_2 by lazy {
        t9.e_2.g(this)
    }

    /**
     * 是否支持滑动返回
     */
    val mSwipeBackEnabled: Lazy<Boolean> = lazy {
        // True when g_3 is null; otherwise the stored flag, with true as its fallback too.
        g_3?.getBoolean("extra_support_swipe_back", true) ?: true
    }

    /**
     * 粘性事件
     */
    var mStickyEvent: StateEvent? = null

    /**
     * 是否允许重新适配状态栏
     */
    var mImmersionEnabled = true

    /**
     * RxLifecycle2生命周期源事件
     */
    val mLifecycleProvider: wc.b_2<androidx.lifecycle.Lifecycle.Event> by lazy {
        wc.b_2(AndroidLifecycle.createLifecycleProvider(this))
    }

    val lifecycleProvider: wc.b_2<androidx.lifecycle.Lifecycle.Event>
        @JvmName("lifecycleProviderValue") get() = mLifecycleProvider

    open val mLoadingDialog: qa.c_2 by lazy {
        val popupInfo = qa.i_2().apply {
            b = false
            c = false
        }
        // Built on first use from mContext, so showLoading and runAfterLoading must not be called
        // before onAttach.
        LoadingDialog(mContext).apply {
            a_5 = popupInfo
        }
    }

    /**
     * 绑定宿主Activity，宿主必须是[BaseActivity]
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // check throws IllegalStateException naming the class when the host is not a BaseActivity,
        // before mContext is assigned.
        check(context is BaseActivity) { "${javaClass.simpleName} onAttach exception" }
        mContext = context
    }

    /**
     * 隐藏状态变化，转换为可见性通知
     */
    override fun n2(isVisibleToUser: Boolean) {
        lifecycleDelegate.a?.M2(isVisibleToUser.not())
    }

    override fun q2() {
        super.q2()
        lifecycleDelegate.let {
            if (it.a?.H == true) {
                it.b.D()
            }
        }
    }

    /**
     * 可见变化通知
     */
    override fun M2(hidden: Boolean) {
        super.M2(hidden)
        lifecycleDelegate.let {
            // With a.H true, g0 runs once (guarded by e); then, only once d2 has set c, K runs if
            // v1 allows, Q0 runs once (guarded by d) and D runs. Otherwise, with a present and c
            // set, J runs instead.
            if (it.a?.H == true) {
                if (!it.e) {
                    it.b.g0()
                    it.e = true
                }
                if (it.c && it.a?.H == true) {
                    if (it.b.v1()) {
                        it.b.K()
                    }

                    if (!it.d) {
                        it.b.Q0()
                        it.d = true
                    }
                    it.b.D()
                }
            } else if (it.a != null) {
                if (!it.c) {
                    return@let
                }
                it.b.J()
            }
        }
    }
    /**
     * 手机横竖屏切换回调
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lifecycleDelegate.let {
            // Like the visible branch of M2 without the one-time Q0 and g0 steps: K when v1
            // allows, then D.
            if (it.a?.H != true) {
                return
            }
            if (it.b.v1()) {
                it.b.K()
            }
            it.b.D()
        }
    }
    /**
     * 对当前Fragment可见处理
     */
    override fun D() {

    }
    /**
     * 对当前Fragment不可见处理
     */
    override fun J() {

    }

    override fun Q0() {

    }

    override fun g0() {

    }

    /**
     * BaseFragment's default; the delegate paths call K, and j2 releases the bar, only when b.v1()
     * is true.
     */
    override fun v1(): Boolean {
        return false
    }
    /**
     * 标题栏菜单资源，-1表示没有菜单
     */
    open fun getToolbarMenuId(): Int = -1

    open fun getTitleBar(): TitleBar? = null

    /**
     * 只负责装配对应的fragment布局
     */
    abstract fun getRootLayout(): Any

    /**
     * 初始化View,绑定视图控制
     */
    abstract fun initViews(savedInstanceState: Bundle?, rootView: View)

    /**
     * 根据布局资源id或者View创建Fragment视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootContainer = getRootLayout()
        // An Int is inflated as a layout resource without attaching to container; any other
        // non-View result, such as a String, throws ClassCastException.
        val rootLayout = when (rootContainer) {
            is Int -> inflater.inflate(rootContainer, container, false)
            !is View -> throw ClassCastException("${javaClass.simpleName} onCreateView rootContainer must be Integer or View")
            else -> rootContainer as View
        }
        return rootLayout
    }

    /**
     * 基类初始化，基类View基本装配（控件，同一监听等赋值）
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initToolbar and initData run after initViews, so their overrides can use what initViews
        // set up.
        initViews(savedInstanceState, view)
        initToolbar()
        initData()
    }

    /**
     * 设置标题栏返回按钮和菜单
     */
    open fun initToolbar() {
        getTitleBar()?.let { bar ->
            bar.toolBar.setNavigationOnClickListener { mContext.onBackPressed() }
            val menuId = getToolbarMenuId()
            if (menuId != -1) {
                bar.toolBar.n(menuId)
                bar.toolBar.setOnMenuItemClickListener(this@BaseFragment)
                bar.applyMenuStyle()
            }
        }
    }


    open fun initData() {
    }

    open fun onRefreshUi() {

    }

    /**
     * 是否需要注册事件总线
     */
    open fun needsEventBus(): Boolean {
        // Only LoginFragment instances opt in by default; s2 and t2 both consult this, so an
        // override must answer the same at both points or registering and unregistering fall out
        // of step.
        return this is LoginFragment
    }

    /**
     * 全局事件
     */
    @xm.l_2(threadMode = ThreadMode.MAIN)
    fun baseEvent(event: StateEvent) {
        // Each code is tested in its own if, so one event runs every hook whose code isEventCode
        // accepts; codes 11 and 8 are skipped unless the payload has the matching type.
        val code = event.stateCode
        val payload = event.payload
        if (AppUtils.isEventCode(code, 0)) {
            onLogout()
        }
        if (AppUtils.isEventCode(code, 1)) {
            onUserFeedback()
        }
        if (AppUtils.isEventCode(code, 2)) {
            AppUtils.navigateToLogin(this)
        }
        if (AppUtils.isEventCode(code, 3)) {
            sendCircleRefresh()
        }
        if (AppUtils.isEventCode(code, 7)) {
            onSyncData()
        }
        if (AppUtils.isEventCode(code, 5)) {
            onDataRefresh()
        }
        if (AppUtils.isEventCode(code, 15)) {
            onDataLoad()
        }
        if (AppUtils.isEventCode(code, 9)) {
            onRefreshUi()
        }
        if (AppUtils.isEventCode(code, 10)) {
            onLoginStateChange()
        }
        if (AppUtils.isEventCode(code, 11) && payload is Int) {
            onMessageCode(payload)
        }
        if (AppUtils.isEventCode(code, 8) && payload is AppUpdateBean) {
            onAppUpdate(payload)
        }
        if (AppUtils.isEventCode(code, 12)) {
            onPayResult()
        }
        if (AppUtils.isEventCode(code, 13)) {
            sendPayInfoRefresh()
        }
        if (AppUtils.isEventCode(code, 14)) {
            // Posts 20 on the same channel to which sendPayInfoRefresh posts 19.
            ToastUtils2.channel("refresh_payInfo").post(20)
        }
    }

    open fun onPayResult() {
    }

    open fun onAppUpdate(bean: AppUpdateBean) {
    }

    open fun sendPayInfoRefresh() {
        ToastUtils2.channel("refresh_payInfo").post(19)
    }

    open fun sendCircleRefresh() {
        // Default handling for code 3; a subclass can override what gets posted.
        ToastUtils2.channel("refresh_circle").post(18)
    }

    /**
     * 消息返回码回调
     */
    open fun onMessageCode(code: Int) {

    }

    /**
     * 用户登录态变化回调
     */
    open fun onLoginStateChange() {

    }

    /**
     * 用户手动登出回调
     */
    open fun onLogout() {

    }

    open fun onUserFeedback() {

    }

    open fun onSyncData() {

    }

    open fun onDataRefresh() {

    }

    open fun onDataLoad() {

    }

    override fun d2(savedInstanceState: Bundle?) {
        super.d2(savedInstanceState)
        lifecycleDelegate.let {
            // c is set before the a.H check, so M2 can later take its K, Q0, D and J paths even if
            // a.H is false now.
            it.c = true
            if (it.a?.H != true) {
                return@let
            }
            if (it.b.v1()) {
                it.b.K()
            }
            if (!it.d) {
                it.b.Q0()
                it.d = true
            }
        }
    }

    override fun g2(savedInstanceState: Bundle?) {
        super.g2(savedInstanceState)
        lifecycleDelegate
            .takeIf {
                // Shares the e flag with M2, so whichever of the two first runs with a.H true is
                // the only one to call g0.
                it.a?.H == true
                        && !it.e
            }?.let {
                it.b.g0()
                it.e = true
                Unit
            }
    }

    /**
     * 保存粘性事件，传入null时只返回已保存的事件
     */
    open fun swapStickyEvent(event: StateEvent?): StateEvent? {
        event?.let {
            mStickyEvent = it
        }
        return mStickyEvent
    }

    /**
     * 按需注册事件总线
     */
    override fun s2() {
        super.s2()
        if (needsEventBus()) {
            xm.c_2.b().j(this)
        }
    }

    /**
     * 设置状态栏(具体请看{[t9.e_2]})
     */
    open fun applyImmersionBar(supportImmersionBar: Boolean) {
        val immersionBar = mImmersionBar
        // Second argument is 0f on Android M (API 23) and later, 0.4f below it.
        immersionBar.f(supportImmersionBar, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 0f else 0.4f)
        val barParams = immersionBar.e
        barParams.i = true
        barParams.j = 0f
        immersionBar.e.a = t0.b_2.b(immersionBar.a, R.color.black)
        // c() is called last, after the fields of e have been set.
        immersionBar.c()
    }

    override fun K() {
        // isImmersionEnabled returns mImmersionEnabled by default, which starts true.
        applyImmersionBar(isImmersionEnabled())
    }

    /**
     * 是否允许进行沉浸式状态栏
     */
    open fun isImmersionEnabled(): Boolean {
        return mImmersionEnabled
    }

    /**
     * 按需注销事件总线
     */
    override fun t2() {
        super.t2()
        if (needsEventBus()) {
            xm.c_2.b().l(this)
        }
    }

    override fun p2() {
        B1()?.let { activity ->
            ViewUtils.hideSoftInput(activity, B1()!!)
        }

        super.p2()
        lifecycleDelegate.let {
            if (it.a != null) {
                it.b.J()
            }
        }
    }

    /**
     * 释放生命周期管理并移除粘性事件
     */
    override fun j2() {
        super.j2()
        lifecycleDelegate.let {
            // The bar is released only while a.B1() is non-null and b.v1() holds; a and b are
            // nulled afterwards in any case.
            if (it.a?.B1() != null) {
                if (it.b.v1()) {
                    t9.e_2.g(it.a!!).b()
                }
            }
            it.a = null
            it.b = null
        }
        // swapStickyEvent(null) only reads mStickyEvent, so a stored event goes to xm.c_2.b().f
        // and nothing is passed when none was saved.
        swapStickyEvent(null)?.let {
            xm.c_2.b().f(it)
        }
    }

    /**
     * 标题栏菜单点击
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // False reports the item as not handled until a subclass overrides this.
        return false
    }

    fun showLoading(animate: Boolean = true) {
        // Only acts when e is 3 (dismissed). runAfterLoading dismisses only when it is not, and
        // otherwise just runs its runnable.
        if (mLoadingDialog.e == 3) {
            if (animate) {
                B1()?.let { activity ->
                    ViewUtils.hideSoftInput(activity, B1()!!)
                }
            }
            mLoadingDialog.l()
        }
    }

    fun runAfterLoading(k: Runnable?) {
        if (mLoadingDialog.e != 3) {
            val loadingDialog = mLoadingDialog
            // k is stored before c() so the dialog already holds it when c() runs.
            loadingDialog.k = k
            loadingDialog.c()
        } else {
            // Nothing is loading: k runs at once (a page's set-up posted before its first load).
            k?.run()
        }
    }

    /**
     * 在宿主Activity中跳转到新的Fragment
     */
    fun addFragment(supportFragment: gf.c_2, launchMode: Int = 2) {
        ViewUtils.hideSoftInput(mContext, mContext)
        val delegate = mContext.v()
        // Hides the keyboard first, then passes the host delegate's a() and b() with
        // supportFragment to e.d, launchMode (default 2) as the fifth argument.
        delegate.e.d(delegate.a(), delegate.b(), supportFragment, 0, launchMode, 0)
    }

    fun showFragmentAdd(to: gf.c_2?, launchMode: Int = 0) {
        ViewUtils.hideSoftInput(mContext, mContext)
        val delegate = mContext.v()
        // Unlike addFragment, launchMode (default 0) is the fourth argument and the last is 1.
        delegate.e.d(delegate.a(), delegate.b(), to, launchMode, 0, 1)
    }

    /**
     * 跳转到新的Fragment，同时移除当前栈顶Fragment
     */
    fun replaceFragment(c: gf.c_2?) {
        ViewUtils.hideSoftInput(mContext, mContext)
        val delegate = mContext.v()
        val transactionDelegate = delegate.e
        val fragmentManager = delegate.a()
        val topFragment = delegate.b()
        // e is called first with a gf.s_2 built from the top fragment read above and c, then d
        // receives c; both use that same fragmentManager and topFragment.
        transactionDelegate.e(fragmentManager, gf.s_2(transactionDelegate, 2, fragmentManager, topFragment, fragmentManager, c))
        transactionDelegate.d(fragmentManager, topFragment, c, 0, 0, 0)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
