/*
 * Runs the launch screen: persisted PrivacySettings flags decide whether to show the service
 * agreement, the permission explanation, or go straight to SDK setup and the 3000 ms step.
 * Agreeing clears the agreement flag and requests three permissions; confirming the explanation
 * clears its own flag and requests them again without the explanation hook. Every permission
 * outcome ends in lazyInitSDK plus startTimer, whose callback calls jumpNextPage to open
 * MainFragment or the login route, depending on AccountManager. mJumpServiceAgreementPage links
 * the agreement's web links to onSupportVisible, which reshows the agreement when the user comes
 * back. Meanwhile the presenter's logo request fills mIvYuYaImageView.
 */
package com.dalnevia.parent.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle

import c.w.a.e_2

import com.common.lib.base.AppRuntime
import core.app.base.lib.account.AccountManager
import app.fragmentanim.PageAnimator
import com.common.lib.base.prefs.PrivacySettings
import com.dalnevia.parent.core.rx.SchedulerTransformer
import com.common.lib.service.SdkManager
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.common.lib.ui.dialog.PermissionExplainPopup
import com.common.lib.ui.dialog.ServiceAgreementPopup
import com.common.lib.ui.splash.MechanismIconPresenter
import com.common.lib.ui.splash.MechanismIconView
import com.common.lib.ui.web.WebPageNavigator
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.MechanismIconBean
import com.dalnevia.parent.ui.base.SupportMvpFragment
import account.MainFragment

import d.a.d_2

import kotlinx.android.synthetic.main.app_fragment_splash.*

import java.util.concurrent.TimeUnit

class SplashFragment : SupportMvpFragment<MechanismIconPresenter>(), MechanismIconView {
    /**
     * 服务协议
     */
    private val mServiceAgreementDialog : c.w.a.g.b_2 by lazy {
        // Built once on first access; the callbacks below share mJumpServiceAgreementPage with
        // onSupportVisible.
        val dialog = e_2.a_2(mContext)
                .e(false)
                .g(false)
                .a(ServiceAgreementPopup(mContext)
                        .setOnAgree {
                            // Clearing the persisted flag makes later launches skip the agreement
                            // in onLazyInitView; permissions are then requested through
                            // initPermissionX.
                            PrivacySettings.getInstance().setShowServiceAgreement(false)
                            mJumpServiceAgreementPage = false
                            initPermissionX()
                        }
                        .setOnDisagree {
                            mJumpServiceAgreementPage = false
                            // Disagreeing closes the host activity, so the launch flow stops here
                            // without SDK setup or a page jump.
                            mContext.finish()
                        }.setOnFirstLinkClick {
                            it.m {
                                // Set before the page opens so that onSupportVisible reshows the
                                // agreement when this fragment becomes visible again.
                                mJumpServiceAgreementPage = true
                                WebPageNavigator.open(this, WebPageNavigator.firstLinkUrl())
                            }
                        }.setOnSecondLinkClick {
                            it.m {
                                mJumpServiceAgreementPage = true
                                WebPageNavigator.open(this, WebPageNavigator.secondLinkUrl())
                            }
                        })
        dialog
    }

    /**
     * True only between tapping an agreement link and the next agree or disagree; read by
     * onSupportVisible.
     */
    private var mJumpServiceAgreementPage : Boolean = false
    /**
     * 权限规则说明
     */
    private val mPermissionExplainDialog : c.w.a.g.b_2 by lazy {
        val dialog = e_2.a_2(mContext)
                .e(false)
                .g(false)
                .a(PermissionExplainPopup(mContext)
                        .setOnConfirm{
                            // Clears the persisted flag so later launches go straight to SDK setup
                            // and startTimer, then requests the permissions again.
                            PrivacySettings.getInstance().setShowPermissionExplain(false)
                            startPermissionX()
                        })
        dialog
    }

    override fun initRootContainer(): Int? {
        return R.layout.app_fragment_splash
    }

    override fun initPresenter(): MechanismIconPresenter {
        return MechanismIconPresenter(this)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        val privacyPolicy = PrivacySettings
        // The agreement takes precedence over the explanation, and SDK setup plus the timer start
        // directly only when neither flag is set. Example: a first launch with both flags true
        // shows the agreement, and a later launch with only the explanation flag true shows the
        // explanation.
        if(privacyPolicy.getInstance().isShowServiceAgreement()){
            showServiceAgreement()
        }else if(!privacyPolicy.getInstance().isShowPermissionExplain()){
            lazyInitSDK()
            startTimer()
        }else{
            //显示权限说明
            mPermissionExplainDialog.A()
        }
    }

    //屏蔽返回键
    override fun onBackPressedSupport(): Boolean {
        return true
    }

    override fun onCreateFragmentAnimator(): PageAnimator {
        return PageAnimator()
    }

    /**
     * 显示隐私协议
     */
    private fun showServiceAgreement() {
        // Skips A() whenever w() is true; onSupportVisible can reach this on every return from a
        // link page.
        if (mServiceAgreementDialog.w()) {
            return
        }
        mServiceAgreementDialog.A()
    }

    /**
     * 申请权限
     */
    private fun initPermissionX() {
        // Requests the three listed permissions; the f callback routes to
        // mPermissionExplainDialog, whose confirm leads to startPermissionX.
        c.b0.a.b_2.a(this)
                .b("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
                .b()
                .f { scope, deniedList ->
                    mPermissionExplainDialog.A()
                }.h { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        //倒计时
                        lazyInitSDK()
                        // Both branches act alike, so a denied permission does not stop the flow
                        // toward jumpNextPage.
                        startTimer()
                    } else {
                        //倒计时
                        lazyInitSDK()
                        startTimer()
                    }
                }
    }

    /**
     * 启动倒计时
     */
    @SuppressLint("CheckResult")
    private fun startTimer() {
        // 3000L with TimeUnit.MILLISECONDS goes to d_2.I; the result is bound through
        // mLifecycleProvider to Lifecycle.Event.ON_DESTROY and passed through SchedulerTransformer
        // before B registers jumpNextPage.
        d_2.I(3000L, TimeUnit.MILLISECONDS).i(mLifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).i(SchedulerTransformer())
                .B {
                    jumpNextPage()
                }
    }

    private fun jumpNextPage() {
        // Stops when the host activity is finishing, so no fragment switch is started on a closing
        // screen.
        if(mContext.isFinishing) return
        // Both targets are opened with startBrotherFragmentWithPop; the login screen is looked up
        // by the route string "/account/LoginFragment".
        if (AccountManager.getInstance().isLoggedIn()) {
            //已登录跳转主页
            startBrotherFragmentWithPop(MainFragment())
        } else {
            //未登录跳转登录页
            startBrotherFragmentWithPop(RouteNavigator.getFragment("/account/LoginFragment"))
        }
    }

    private fun lazyInitSDK() {
        // Deferred through AppRuntime's handler instead of being called inline; SdkManager.init
        // receives the application, not the activity.
        AppRuntime.getHandler().post {
            SdkManager.init(mContext.application)
        }
    }

    /**
     * 启动申请权限
     */
    private fun startPermissionX() {
        // Same three permissions as initPermissionX, but without the b() step and the f callback,
        // so confirming the explanation cannot route back to it from here.
        c.b0.a.b_2.a(this)
            .b("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
            .h { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    //倒计时
                    lazyInitSDK()
                    startTimer()
                } else {
                    //倒计时
                    lazyInitSDK()
                    startTimer()
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // Starts the logo request on the presenter created by initPresenter.
        mPresenter.obtainMechanismIcon()
    }

    override fun obtainMechanismIconFail() {
        mIvYuYaImageView.setImageResource(R.drawable.ic_splash_bg)
    }

    override fun obtainMechanismIconSuccess(data: MechanismIconBean) {
        // An empty insLogoUrl falls back to ic_splash_bg, as the failure path does; otherwise the
        // URL and mIvYuYaImageView are passed to the c.g.a.b_2 chain.
        if ((data.insLogoUrl.isNotEmpty())) {
            c.g.a.b_2.u(this)
                    .s(data.insLogoUrl)
                    .u0(mIvYuYaImageView)
        }else{
            mIvYuYaImageView.setImageResource(R.drawable.ic_splash_bg)
        }
    }

    override fun refreshImmersionBar(isNeedInit: Boolean) {
        // isNeedInit is ignored; the bar is always configured with FLAG_HIDE_STATUS_BAR.
        mImmersionBar
            .F(c.p.a.b_2.FLAG_HIDE_STATUS_BAR)
            .G()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The flag stays set until the user agrees or disagrees, so every return from a link page
        // reaches showServiceAgreement.
        if (mJumpServiceAgreementPage) {
            showServiceAgreement()
        }
    }
}
