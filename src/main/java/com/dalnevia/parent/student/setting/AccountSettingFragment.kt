/*
 * Shows the account settings screen, with the app version, agreement links, and entries for
 * feedback, password reset and phone binding. Logout and account deletion go through
 * AccountSettingPresenter, and each needs a confirm in a dialog first. The presenter reports back
 * through logoutSuccess or unregisterSuccess, and each of these clears the session, posts an
 * AccountEvent and closes the page. A red dot near the version item is turned on by the "red_tag"
 * callback and checked again against the stored token each time the page becomes visible.
 */
package com.dalnevia.parent.student.setting

import android.os.Bundle
import android.view.View
import core.app.base.lib.account.AccountManager
import app.kit.lib.common.cache.LoginCache
import app.kit.lib.common.parse.ParamParser
import app.parent.core.common.event.AccountEvent
import app.kit.lib.common.session.AccountSession
import app.kit.lib.common.util.AppInfo
import app.util.ToastUtils2
import app.view.hide
import app.kit.lib.common.util.setClick
import app.view.setVisible
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import app.kit.lib.student.setting.AccountSettingPresenter
import app.kit.lib.student.setting.AccountSettingView
import app.kit.lib.ui.dialog.showConfirmDialog
import app.kit.lib.ui.web.WebLauncher
import c.s.a.a_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.noober.background.view.BLView
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.SettingItemWidget
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/setting/AccountSettingFragment")
class AccountSettingFragment : SupportMvpFragment<AccountSettingPresenter>(), AccountSettingView {

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initRootContainer() = R.layout.stu_fragment_account_setting

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        // Prefixes the version name with the label text; the !! requires the layout to contain
        // mVersion.
        view?.findViewById<SettingItemWidget>(R.id.mVersion)!!
            .setContent("版本号" + AppInfo.getVersionName(mContext))
    }

    override fun initListener() {
        // Tapping the version item hands this widget to VersionCheckAction.
        view?.findViewById<SettingItemWidget>(R.id.mVersion).setClick(VersionCheckAction)
        a_2.b("red_tag").a {
            view?.findViewById<BLView>(R.id.mCircle)?.setVisible(true)
        }
        view?.findViewById<SettingItemWidget>(R.id.mServiceAgreement).setClick {
            WebLauncher.openWeb(this, WebLauncher.serviceUrl())
        }
        view?.findViewById<SettingItemWidget>(R.id.mPrivacyAgreement).setClick {
            WebLauncher.openWeb(this, WebLauncher.privacyUrl())

        }
        view?.findViewById<SettingItemWidget>(R.id.mSuggest).setClick {
            startBrotherFragment(
                RouteNavigator.createFragment(
                    "/suggest/SuggestFragment"
                )
            )
        }
        view?.findViewById<SettingItemWidget>(R.id.mResetPassword).setClick {
            startBrotherFragment(
                RouteNavigator.createFragment(
                    "/stu/ResetPasswordFragment"
                )
            )
        }
        view?.findViewById<SettingItemWidget>(R.id.mBindingPhone).setClick {
            startBrotherFragment(
                RouteNavigator.createFragment(
                    "/stu/BindingPhoneFragment"
                )
            )
        }
        view?.findViewById<SettingItemWidget>(R.id.mUnregister).setClick {
            showUnregisterDialog()
        }
        view?.findViewById<BLTextView>(R.id.mTvExit).setClick {
            // The confirm callback receives the dialog and registers the logout call through its
            // onClick, so logout starts only after the user confirms.
            showConfirmDialog(
                mContext,
                content = "确认退出登录？",
                onConfirm = { it.onClick { mPresenter.logout() } }
            )
        }
    }

    private fun showUnregisterDialog() {
        // Cancel is handled by CancelAction, which registers an empty click action.
        showConfirmDialog(
            mContext,
            content = "注销账户将清除您的所有数据，并且您将无法以原账号重新登录系统!\n确定要注销账户吗?",
            cancelText = "否",
            confirmText = "是",
            onConfirm = { confirm -> confirm.onClick { mPresenter.unregister() } },
            onCancel = CancelAction
        )
    }

    override fun initPresenter(): AccountSettingPresenter {
        return AccountSettingPresenter(this)
    }

    override fun supportEventBus() = true

    /**
     * The session is cleared before AccountEvent(5) is posted and the page is popped;
     * unregisterSuccess keeps the same order, using code 2 and an extra toast.
     */
    override fun logoutSuccess() {
        AccountManager.session().clear()
        provideBaseEvent(AccountEvent(5))
        pop()
    }

    override fun unregisterSuccess() {
        ToastUtils2.show("账户已注销")
        AccountManager.session().clear()
        provideBaseEvent(AccountEvent(2))
        pop()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Reacts only when requestCode is 8 and resultCode is -1, the value of Activity.RESULT_OK;
        // all other results are ignored.
        if (requestCode == 8 && resultCode == -1) {
            showConfirmDialog(
                mContext,
                content = "新密码修改成功，请重新登录!",
                cancelText = "",
                onConfirm = { config ->
                    config.onClick {
                        // On confirm, both the session and the stored token are cleared before the
                        // page is popped; no AccountEvent is posted on this path.
                        AccountManager.session().clear()
                        AccountSession.clearToken()
                        pop()
                    }
                }
            )
        }
    }

    /**
     * Applies the same red-dot rule as the student home tab: an empty token or an "isForce" value
     * other than "1" shows mCircle, and "1" hides it. Unlike that tab, no version check is started
     * here.
     */
    override fun onVisible() {
        super.onVisible()
        val accessToken: String = LoginCache.prefs().token()
        val mCircle =
            view?.findViewById<BLView>(R.id.mCircle)
        if (accessToken.isNotEmpty()) {
            val isForceUpdate = ParamParser.getParam(accessToken, "isForce")
            if (isForceUpdate.toString() == "1") {
                mCircle?.hide()
            } else {
                mCircle?.setVisible(true)
            }
        } else {
            mCircle?.setVisible(true)
        }
    }
}
