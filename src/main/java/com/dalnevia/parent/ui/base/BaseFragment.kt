/*
 * Acts as the base for fragments hosted in a ProxyActivity; attaching to any other context throws.
 * onCreateView builds the root from initRootContainer, which may return a layout id or a ready
 * View. onViewCreated then runs initView, initTitleBar, initData and initListener in that order.
 * Lifecycle callbacks are forwarded to mImmersionProxy, and registration with AccountSession
 * follows onStart and onStop when supportEventBus is true. Incoming BaseEvents are matched against
 * numeric types and sent to overridable hooks, most of them empty by default, and the navigation
 * helpers close the keyboard before delegating to the host's supportDelegate.
 */
package com.dalnevia.parent.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import core.common.base.fragment.IFragment
import app.kit.lib.common.session.AccountSession
import com.dalnevia.parent.common.event.BaseEvent
import common.kit.app.base.event.EventTypeMatcher
import common.kit.app.base.util.BuildUtils
import common.kit.app.base.util.KeyboardUtils
import com.dalnevia.parent.R
import common.kit.app.ui.popup.LoadingPopupView
import common.kit.app.ui.support.LoginNavigator
import c.p.a.f_2
import c.p.a.g_2
import c.p.a.h_2
import c.w.a.e_2
import c.w.a.g.b_2

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.dalnevia.parent.model.mine.AppUpdateBean
import com.dalnevia.parent.ui.widget.CollapsingTitleBar
import com.dalnevia.parent.ui.widget.TitleBar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment(), g_2, Toolbar.OnMenuItemClickListener {

    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws.
     */
    lateinit var mContext: ProxyActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProxyActivity) {
            mContext = context
        } else {
            throw IllegalStateException("${javaClass.simpleName} onAttach exception")
        }
    }

    /**
     * 绑定生命周期
     */
    val mLifecycleProvider: c.h0.b.b_2<Lifecycle.Event> by lazy { AndroidLifecycle.createLifecycleProvider(this) }

    /**
     * 是否开启 EventBus 事件监听，子类可以通过重写该方法来改变其值，实现开启监听，默认不开启
     */
    open fun supportEventBus(): Boolean = false

    /**
     * Each code is tested separately rather than with else-if, so a type matching several codes
     * runs several hooks. Events only arrive while the fragment is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseEvent(event: BaseEvent) {
        val type = event.type
        if (EventTypeMatcher.matches(type, 0)) {
            refreshStatusBar()
        }
        if (EventTypeMatcher.matches(type, 1)) {
            jumpSettingPwdFragment()
        }
        if (EventTypeMatcher.matches(type, 2)) {
            receiveReLoginEvent()
        }
        if (EventTypeMatcher.matches(type, 3)) {
            receiveLoginSuccessEvent()
        }
        if (EventTypeMatcher.matches(type, 7)) {
            updateUserInfo()
        }
        if (EventTypeMatcher.matches(type, 5)) {
            logout()
        }
        if (EventTypeMatcher.matches(type, 9)) {
            updateAppMessage()
        }
        if (EventTypeMatcher.matches(type, 10)) {
            refreshMessagePage()
        }
        if (EventTypeMatcher.matches(type, 11)) {
            // Only an Int payload is forwarded; any other payload is silently ignored.
            val messageType = event.data
            if (messageType is Int) {
                receiveChatMessage(messageType)
            }
        }
        if (EventTypeMatcher.matches(type, 8)) {
            val appVersionBean = event.data
            // Only an AppUpdateBean payload reaches findNewVersion.
            if (appVersionBean != null && appVersionBean is AppUpdateBean) {
                findNewVersion(appVersionBean)
            }
        }
        if (EventTypeMatcher.matches(type, 12)) {
            checkVersionEvent()
        }
    }

    /**
     * 检测版本事件
     */
    open fun checkVersionEvent() {

    }

    /**
     * 刷新状态栏
     */
    open fun refreshStatusBar() {

    }

    /**
     * 跳转设置密码页面
     */
    open fun jumpSettingPwdFragment() {

    }

    /**
     * 接收重新登录事件
     */
    open fun receiveReLoginEvent() {
        // By default this opens the login screen through LoginNavigator; subclasses may override
        // it.
        LoginNavigator.toLogin(this)
    }

    /**
     * 接收登录成功事件
     */
    open fun receiveLoginSuccessEvent() {
        c.s.a.a_2.b("refresh_circle").b(18)
    }

    /**
     * 退出登录
     */
    open fun logout() {

    }

    /**
     * 更新用户信息
     */
    open fun updateUserInfo() {

    }

    /**
     * 更新应用消息
     */
    open fun updateAppMessage() {

    }

    /**
     * 接收聊天消息
     */
    open fun receiveChatMessage(messageType: Int) {

    }

    /**
     * 刷新消息页面
     */
    open fun refreshMessagePage() {

    }

    /**
     * 检测版本
     */
    open fun findNewVersion(mAppVersionBean: AppUpdateBean) {

    }

    override fun initImmersionBar() {
        // Uses the current dark-font preference, which changeSupportStatusBarDarkFont or an
        // override of supportStatusBarDarkFont can alter.
        refreshImmersionBar(supportStatusBarDarkFont())
    }

    /**
     * The flag comes from initImmersionBar or from a subclass calling this directly. The second
     * argument depends on the API level: 0 from API 23 onward and 0.4 below it.
     */
    open fun refreshImmersionBar(flag: Boolean) {
        mImmersionBar
            .Y(flag, if (BuildUtils.isAtLeast(23)) 0F else .4F)
            .m(true, 0F)
            .L(R.color.black)
            .G()
    }

    override fun immersionBarEnabled(): Boolean = false

    /**
     * 针对 immersionBar库 初始化
     */
    private val mImmersionProxy by lazy { h_2(this) }

    /**
     * support a swipe back
     */
    val mSwipeBackEnable: Boolean by lazy { arguments?.getBoolean("extra_support_swipe_back", true) ?: true }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mImmersionProxy.a(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mImmersionProxy.b(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mImmersionProxy.c(savedInstanceState)
    }

    /**
     * Also removes from AccountSession the event stored through provideBaseEvent, if one was ever
     * stored.
     */
    override fun onDestroy() {
        super.onDestroy()
        mImmersionProxy.d()
        provideBaseEvent()?.let { AccountSession.removeEvent(it) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mImmersionProxy.e(hidden)
    }

    override fun onPause() {
        // The keyboard is hidden before the pause is handed to the superclass.
        KeyboardUtils.hideKeyboard(this)
        super.onPause()
        mImmersionProxy.f()
    }

    override fun onResume() {
        super.onResume()
        mImmersionProxy.g()
    }

    override fun onStart() {
        super.onStart()
        // supportEventBus is evaluated again in onStop, so its result must stay the same in
        // between for the register and unregister calls to pair up.
        if (supportEventBus()) {
            AccountSession.register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (supportEventBus()) {
            AccountSession.unregister(this)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mImmersionProxy.h(isVisibleToUser)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootContainer = initRootContainer()
        // A layout id is inflated without attaching it to the container, and a View is returned as
        // it is. Anything else, null included, throws ClassCastException.
        return when (rootContainer) {
            is Int -> {
                inflater.inflate(rootContainer, container, false)
            }
            is View -> {
                rootContainer
            }
            else -> {
                throw ClassCastException("${javaClass.simpleName} onCreateView rootContainer must be Integer or View")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so that views exist before the title bar, data and listeners are set
        // up.
        initView(savedInstanceState, view)
        initTitleBar()
        initData()
        initListener()
    }

    /**
     * 初始化根布局，这个是必需的,可以是xml 也可以是 View
     */
    abstract fun initRootContainer(): Any?


    /**
     * 初始化控件，这个是必需的
     */
    abstract fun initView(savedInstanceState: Bundle?, view: View)

    /**
     * 初始化数据,非必需
     */
    open fun initData() = Unit

    /**
     * 初始化监听器,非必需
     */
    open fun initListener() = Unit

    override fun onLazyBeforeView() = Unit

    override fun onLazyAfterView() = Unit

    override fun onVisible() = Unit

    override fun onInvisible() = Unit

    /**
     * 状态栏
     */
    open fun supportStatusBarDarkFont(): Boolean = mSupportStatusBarDarkFontFlag

    private var mSupportStatusBarDarkFontFlag = true

    /**
     * Only stores the preference; it takes effect the next time initImmersionBar or
     * refreshImmersionBar runs.
     */
    fun changeSupportStatusBarDarkFont(supportDarkFont: Boolean) {
        mSupportStatusBarDarkFontFlag = supportDarkFont
    }

    /**
     * Closes the keyboard, then starts the fragment through the host's supportDelegate; the launch
     * mode defaults to 2 unless the caller passes another.
     */
    fun startBrotherFragment(toFragment: IFragment, launchMode: Int = 2) {
        KeyboardUtils.closeKeyboard(mContext, mContext)
        mContext.supportDelegate.start(toFragment, launchMode)
    }

    fun startBrotherFragmentWithPop(toFragment: IFragment) {
        KeyboardUtils.closeKeyboard(mContext, mContext)
        mContext.supportDelegate.startWithPop(toFragment)
    }

    fun startDontHideSelf(toFragment: IFragment, launchMode: Int = 2) {
        KeyboardUtils.closeKeyboard(mContext, mContext)
        mContext.supportDelegate.extraTransaction().startDontHideSelf(toFragment, launchMode)
    }

    fun startBrotherFragmentForResult(toFragment: IFragment, requestCode: Int) {
        KeyboardUtils.closeKeyboard(mContext, mContext)
        mContext.supportDelegate.startForResult(toFragment, requestCode)
    }

    fun startForResultDontHideSelf(toFragment: IFragment, requestCode: Int) {
        KeyboardUtils.closeKeyboard(mContext, mContext)
        mContext.supportDelegate.extraTransaction().startForResultDontHideSelf(toFragment, requestCode)
    }

    val mImmersionBar by lazy { f_2.c0(this) }

    private val mLoadingDialog by lazy {
        e_2
            .a_2(mContext)
            .f(false)
            .e(false)
            .a(LoadingPopupView(mContext))
    }

    /**
     * Open so that a subclass can supply its own dialog; showLoadingDialog and hideLoadingDialog
     * both go through this method.
     */
    open fun getLoadingDialog(): b_2 {
        return mLoadingDialog
    }

    fun showLoadingDialog(showLoginDialog: Boolean = true) {
        // Returns early when the dialog's w() check is true. The parameter only decides whether
        // the keyboard is hidden before A() is called.
        if (getLoadingDialog().w()) {
            return
        }
        if (showLoginDialog) {
            KeyboardUtils.hideKeyboard(this)
        }
        getLoadingDialog().A()

    }

    fun hideLoadingDialog(dismissListener: Runnable?) {
        // dismissListener is passed to m() unless the dialog's v() check is true.
        if (getLoadingDialog().v()) {
            return
        }
        getLoadingDialog().m(dismissListener)
    }
    /**
     * ToolBar
     */

    @MenuRes
    open fun getMenuRes(): Int = -1

    open fun getTitleBar(): TitleBar? {
        return null
    }

    open fun getCollapsingTitleBar(): CollapsingTitleBar? {
        return null
    }

    /**
     * Both bars are wired when both getters return one. A menu is inflated only when getMenuRes
     * returns something other than the default -1, and menu clicks then go to onMenuItemClick.
     */
    open fun initTitleBar() {
        // titleBar
        getTitleBar()?.apply {
            toolBar.setNavigationOnClickListener { onNavigationIconClick() }
            val menuRes = getMenuRes()
            if (menuRes != -1) {
                toolBar.inflateMenu(menuRes)
                toolBar.setOnMenuItemClickListener(this@BaseFragment)
                setupMenu()
            }
        }

        // collapsingTitleBar
        getCollapsingTitleBar()?.apply {
            toolBar.setNavigationOnClickListener { onNavigationIconClick() }
            val menuRes = getMenuRes()
            if (menuRes != -1) {
                toolBar.inflateMenu(menuRes)
                toolBar.setOnMenuItemClickListener(this@BaseFragment)
                setupMenu()
            }
        }
    }

    /**
     * By default no menu item is consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean = false

    open fun onNavigationIconClick() {
        // The navigation icon acts as the host activity's back press.
        mContext.onBackPressed()
    }


    private var mEvent: BaseEvent? = null

    /**
     * A non-null argument is stored and returned; with no argument or null the stored event is
     * returned. For example, provideBaseEvent(e) stores e, and a later provideBaseEvent() returns
     * e, which is how onDestroy finds it.
     */
    open fun provideBaseEvent(event: BaseEvent? = null): BaseEvent? {
        return event?.let { mEvent = it; mEvent } ?: run { mEvent }
    }
}
