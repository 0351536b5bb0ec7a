/*
 * Runs the password login screen. The login button passes both fields through InputSubmitter to
 * the presenter, and the presenter's callbacks (loginSuccess, jumpSettingPwdFragment,
 * settingPwdSuccess) decide where to go next. Finishing the screen goes through login(), which
 * either opens the main screen or, if the main screen is already underneath, posts an account
 * event and pops back to it. A keyboard watcher swaps the content layout between two constraint
 * sets, and initView must create them before initListener registers the watcher.
 */
package com.dalnevia.parent.account.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import app.parent.core.common.util.InputSubmitter
import app.util.ViewUtils
import app.parent.core.common.keyboard.SoftKeyboardWatcher
import com.dalnevia.parent.router.navigation.RouteNavigator
import app.parent.core.router.fragment.findByTag
import app.parent.core.common.event.AccountEvent
import app.kit.lib.common.session.AccountSession
import core.app.base.lib.account.AccountManager
import app.parent.core.common.auth.TokenHolder
import kotlinx.android.synthetic.main.account_fragment_login.*

@Route(path = "/account/LoginFragment")
class LoginFragment :
    LoginPage(),
    SoftKeyboardWatcher.SoftKeyboardListener {
    // Constraints of mContentLayout as first laid out. They are restored when the keyboard closes.
    private var mConstraintSet1: ConstraintSet? = null
    // Constraints read from the anim layout. They are applied while the keyboard is open.
    private var mConstraintSet2: ConstraintSet? = null
    private var mSoftKeyboardStateWatcher: SoftKeyboardWatcher? = null
    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        mSoftKeyboardStateWatcher = SoftKeyboardWatcher(rootView, mContext)
        mConstraintSet1 = ConstraintSet()
        mConstraintSet2 = ConstraintSet()
        // Cloned here, before any keyboard callback can arrive, so the original state is available
        // to restore later.
        mConstraintSet1?.clone(mContentLayout)
        mConstraintSet2?.clone(mContext, R.layout.account_fragment_login_anim)
    }

    override fun initListener() {
        mSoftKeyboardStateWatcher?.addListener(this)
        ViewUtils.setClickListener(
            mTvLogin
        ) {
            val username =
                mEtUsername.text
            val password =
                mEtPassword.text
            // The presenter is called only from this callback, after the keyboard is hidden.
            // Whatever checks run before that are left to InputSubmitter.
            InputSubmitter.submitLogin(username, password) { username, password ->
                hideSoftInput()
                mPresenter.login(username, password)
            }
        }
        ViewUtils.setClickListener(
            mTvRegister
        ) {
            startBrotherFragment(RouteNavigator.build("/account/register/RegisterFragment"))
        }
        ViewUtils.setClickListener(
            mTvVerificationCodeLogin
        ) {
            startBrotherFragmentWithPop(
                RouteNavigator.build(
                    "/account/VerificationLoginFragment"
                )
            )
        }
    }

    override fun loginSuccess() {
        // The account status is turned into text and parsed as an integer. Only 0 starts the
        // session; any other value goes through login().
        if (AccountManager.getInstance().getStatus().toString().toInt() == 0) {
            AccountSession.start()
        } else {
            login()
        }
    }

    override fun jumpSettingPwdFragment() {
        // Request code 0 is what onFragmentResult checks to know the password screen has returned.
        startBrotherFragmentForResult(
            RouteNavigator.buildWithParams(
                "/account/SettingPwdFragment", "extra_username" to mEtUsername.text.toString()
            ), requestCode = 0
        )
    }

    fun login() {
        // A fragment under this tag means the login screen was opened on top of the main screen.
        val mainFragment = fragmentManager?.findByTag("/app/MainFragmentTagService")
        if (mainFragment == null) {
            // 跳转到首页并关闭登录页
            startBrotherFragmentWithPop(
                RouteNavigator.build("/app/MainFragment")
            )
        } else {
            // The main screen is still underneath, so it is told about the login by an event
            // instead of being rebuilt.
            provideBaseEvent(AccountEvent(3))
            pop()
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // SettingPwdFragment sets RESULT_OK only after its reset succeeds. Any other request code
        // or result takes the else branch and calls resetPassword again with the stored token.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            login()
        } else {
            val token = TokenHolder.getInstance().getToken()
            mPresenter.resetPassword(
                mEtUsername.text.toString(),
                token
            )
        }
    }

    override fun onBackPressedSupport(): Boolean {
        val mainFragment = fragmentManager?.findByTag("/app/MainFragmentTagService")
        if (mainFragment != null) {
            // With the main screen underneath, back closes the whole activity instead of revealing
            // it.
            mContext.finish()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun supportEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        // Removed before super, so no keyboard callback arrives for this fragment's views after
        // they are gone.
        mSoftKeyboardStateWatcher?.removeListener(this)
        super.onDestroyView()
    }

    override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
        // Posted, so the transition runs later on the UI thread and animates the switch to the
        // keyboard-open layout.
        mContentLayout?.post {
            TransitionManager.beginDelayedTransition(mContentLayout)
            mConstraintSet2?.applyTo(mContentLayout)
        }
    }

    override fun onSoftKeyboardClosed() {
        mEtUsername?.clearFocus()
        mEtPassword?.clearFocus()
        mContentLayout?.post {
            TransitionManager.beginDelayedTransition(mContentLayout)
            mConstraintSet1?.applyTo(mContentLayout)
        }
    }

    override fun settingPwdSuccess() {
        super.settingPwdSuccess()
        // A password set from this screen also ends in login().
        login()
    }

    override fun initRootContainer() = R.layout.account_fragment_login
}
