/*
 * Implements the account settings screen: it fills the version and filing rows, binds each
 * settings row to a web page, a routed fragment, a shared click handler or a confirm dialog, and
 * hides mCircle only when a forced update is pending. Views come through getCachedView, which
 * keeps them in viewCache52 until the view hierarchy is destroyed, so initViews and initData need
 * the root view to exist. AccountSettingPresenter drives the AccountSettingView callbacks, where
 * each logout or unregister outcome empties the token, resets the session, stores a sticky
 * StateEvent and commits the pending transaction.
 */
package app.account.settings

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.noober.background.view.BLTextView
import com.noober.background.view.BLView
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.ui.widget.SettingItemWidget
import com.dalnevia.parent.ui.widget.TitleBar
import app.AppInitRunnable
import app.FragmentDialogAction
import app.FragmentEventObserver
import app.ViewActionRunnable
import app.config2.ParentSession
import app.dialog.showConfirmDialog
import app.event.StateEvent
import app.view.bindClick
import app.util.getVersionName
import app.view.gone
import app.view.visibleOrGone
import app.mvp.Presenter
import app.network.params.getJsonString
import app.ui.BaseSwipeBackFragment
import app.util.ToastUtils2
import app.web.WebPageRouter
import config.AppSettings

/**
 * ARouter registers the fragment under this path, so ARouter build(path).navigation() can create
 * it elsewhere.
 */
@Route(path = "/student/AccountSettingFragment")
class AccountSettingFragment : BaseSwipeBackFragment(), AccountSettingView {

    /**
     * Id-to-view memo filled by getCachedView with successful lookups only, and emptied in
     * onDestroyView and clearViewCache so views from an old hierarchy are not handed back.
     */
    private val viewCache52 = mutableMapOf<Int, View>()

    /**
     * Text shown as the content of the mAppNumber row in initViews.
     */
    private val icpNumber = "浙ICP备20009225号-2A"

    /**
     * Runs each time the fragment becomes visible, so a change to the stored update value shows on
     * return. mCircle is hidden only when update is non-empty and its isForce prints as 1, and is
     * shown in every other case. mCircle is found directly rather than through the cache, and a
     * missing view changes nothing.
     */
    override fun onSupportVisible() {
        val update = AppSettings.getInstance().update
        val mCircle = view?.findViewById<BLView>(R.id.mCircle)
        if (update.isNotEmpty()) {
            val isForce = getJsonString(update, "isForce")
            // The string template turns whatever getJsonString returns into text, so a null result
            // compares as "null" and takes the showing branch.
            if ("$isForce" == "1") {
                // 强制更新
                if (mCircle != null) {
                    mCircle.gone()
                }
            } else {
                if (mCircle != null) {
                    mCircle.visibleOrGone(true)
                }
            }
        } else {
            if (mCircle != null) {
                mCircle.visibleOrGone(true)
            }
        }
    }


    /**
     * Each lookup is cast with as, so this throws if the root view is not created yet or an id is
     * missing from the layout.
     */
    override fun initData() {
        (getCachedView(R.id.mAppNumber) as SettingItemWidget).bindClick {
            WebPageRouter.openUrl(this@AccountSettingFragment, "https://beian.miit.gov.cn/")
        }
        (getCachedView(R.id.mVersion) as SettingItemWidget).bindClick(CheckUpdateAction)

        // Events on the "red_tag" channel reach this fragment with code 11, until it is destroyed.
        ToastUtils2.channel("red_tag").observe(this, FragmentEventObserver(this, 11))


        (getCachedView(R.id.mServiceAgreement) as SettingItemWidget).bindClick {
            WebPageRouter.openUrl(this@AccountSettingFragment, "http://html5.example/protocol")
        }
        (getCachedView(R.id.mPrivacyAgreement) as SettingItemWidget).bindClick {
            WebPageRouter.openUrl(this@AccountSettingFragment, "http://html5.example/privacy")
        }
        (getCachedView(R.id.mSuggest) as SettingItemWidget).bindClick {
            // The ARouter result is cast to ISupportFragment, so the route must resolve to such a
            // fragment or the click throws, and the same holds for the other attachFragment rows.
            this@AccountSettingFragment.attachFragment(ARouter.getInstance().build("/student/SuggestFragment").navigation() as ISupportFragment)
        }
        (getCachedView(R.id.mComplain) as SettingItemWidget).bindClick {
            this@AccountSettingFragment.attachFragment(ARouter.getInstance().build("/student/ComplainFragment").navigation() as ISupportFragment)
        }
        (getCachedView(R.id.mDeviceInfoSetting) as SettingItemWidget).bindClick(DeviceInfoAction)
        (getCachedView(R.id.mNotificationSetting) as SettingItemWidget).bindClick(NotificationSettingAction)
        (getCachedView(R.id.mResetPassword) as SettingItemWidget).bindClick {
            this@AccountSettingFragment.attachFragment(ARouter.getInstance().build("/account/ResetPasswordFragment").navigation() as ISupportFragment)

        }
        (getCachedView(R.id.mBindingPhone) as SettingItemWidget).bindClick {
            this@AccountSettingFragment.attachFragment(ARouter.getInstance().build("/account/BindingPhoneFragment").navigation() as ISupportFragment)
        }
        (getCachedView(R.id.mUnregister) as SettingItemWidget).bindClick {
            // Confirming stores ViewActionRunnable with code 11 as the dialog's confirmAction
            // before closing it, and cancelling goes through CancelDialogConfig.
            showConfirmDialog(
                hostContext,
                content = "注销账户将清除您的所有数据，并且您将无法以原账号重新登录系统!\n确定要注销账户吗?",
                cancelText = "否",
                confirmText = "是",
                onConfirm = { confirm ->
                    confirm.confirmAction = ViewActionRunnable(this@AccountSettingFragment, 11)
                    confirm.close()
                },
                onCancel = CancelDialogConfig,
            )

        }
        /**
         * 退出登录
         */
        (getCachedView(R.id.mTvExit) as BLTextView).bindClick {
            // Keeps the dialog's default button texts and passes no onCancel. Confirming attaches
            // AppInitRunnable with code 9 before close().
            showConfirmDialog(
                hostContext,
                content = "确认退出登录？",
                onConfirm = { dialog ->
                    dialog.confirmAction = AppInitRunnable(this@AccountSettingFragment, 9)
                    dialog.close()
                },
            )

        }
    }

    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_account_setting
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        (getCachedView(R.id.mVersion) as SettingItemWidget).setContent(
            StringBuilder().apply {
                append("版本号")
                // Appended with no separator, so a version name of 2.3.1 gives 版本号2.3.1.
                append(hostContext.getVersionName())
            }.toString()
        )
        (getCachedView(R.id.mAppNumber) as SettingItemWidget).setContent(icpNumber)
    }

    override fun getTitleBar(): TitleBar {
        return getCachedView(R.id.mTitleBar) as TitleBar
    }

    /**
     * Handled the same way as a successful logout. The sticky StateEvent(5) is stored before
     * commitPendingTransaction, so it is already set when the commit runs.
     */
    override fun onLogoutFailed() {
        ParentSession.Holder.instance.setToken("")
        ParentSession.Holder.instance.reset()
        mStickyEvent = StateEvent(5)
        commitPendingTransaction()
    }

    override fun onLogoutSuccess() {
        ParentSession.Holder.instance.setToken("")
        ParentSession.Holder.instance.reset()
        mStickyEvent = StateEvent(5)
        commitPendingTransaction()
    }

    /**
     * The base handler runs first. Only request code 8 with RESULT_OK reacts here: it shows a
     * notice with an empty cancel text, whose confirm attaches FragmentDialogAction with code 5.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        when (requestCode) {
            8 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        showConfirmDialog(
                            hostContext,
                            content = "新密码修改成功，请重新登录!",
                            cancelText = "",
                            onConfirm = { config ->
                                config.confirmAction = FragmentDialogAction(this@AccountSettingFragment, 5)
                                config.close()
                            },

                        )
                    }
                }
            }
        }
    }

    /**
     * Clears the session the same way as the logout callbacks but stores sticky StateEvent(2), and
     * shows no toast, unlike onUnregisterSuccess.
     */
    override fun onUnregisterFailed() {
        ParentSession.Holder.instance.setToken("")
        ParentSession.Holder.instance.reset()
        mStickyEvent = StateEvent(2)
        commitPendingTransaction()
    }

    override fun onUnregisterSuccess() {
        ToastUtils2.show("账户已注销")
        ParentSession.Holder.instance.setToken("")
        ParentSession.Holder.instance.reset()
        mStickyEvent = StateEvent(2)
        commitPendingTransaction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the base call, so the next getCachedView searches the new hierarchy
        // instead of returning detached views.
        viewCache52.clear()
    }

    override fun createPresenter(): Presenter {
        return AccountSettingPresenter(this)
    }

    override fun needsEventBus(): Boolean {
        return true
    }

    override fun clearViewCache() {
        viewCache52.clear()
    }

    /**
     * Returns null when there is no root view or no match. Misses are not cached, so a later call
     * tries the lookup again.
     */
    fun getCachedView(id: Int): View? {
        var target = viewCache52[id]
        if (target == null) {
            target = view?.findViewById<View>(id)
            if (target != null) viewCache52[id] = target
        }
        return target
    }

    companion object {

        const val DEFAULT_OFFSET = 0
    }
}
