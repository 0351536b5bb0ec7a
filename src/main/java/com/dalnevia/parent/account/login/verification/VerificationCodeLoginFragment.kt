/*
 * Runs the phone-number and verification-code login screen: click handlers check the input locally
 * and pass it to the presenter, whose callbacks decide where the user goes next. A 60-second
 * countdown locks the send button after each code request. A keyboard watcher swaps the content
 * layout between two constraint sets with an animated transition. countDown is lateinit and is set
 * only in initView, so the send handler, the timer callbacks and onDestroyView all rely on
 * initView having run first. Navigation after login depends on whether a fragment tagged
 * /app/MainFragmentTagService is already in the fragment manager.
 */
package com.dalnevia.parent.account.login.verification

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager

import com.dalnevia.parent.R.drawable as AccountDrawables
import com.dalnevia.parent.R.id as AccountIds
import com.dalnevia.parent.R.layout as AccountLayouts
import core.app.base.lib.account.AccountManager
import app.parent.core.common.event.AccountEvent
import app.kit.lib.common.session.AccountSession
import app.parent.core.common.keyboard.SoftKeyboardWatcher
import app.util.ToastUtils
import app.util.ViewUtils
import com.dalnevia.parent.router.navigation.RouteNavigator
import core.common.app.router.service.FragmentTagUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.ui.widget.ClearEditText

import java.util.regex.Pattern

@Route(path = "/account/VerificationLoginFragment")
class VerificationCodeLoginFragment : VerificationCodeLoginPage(),
    SoftKeyboardWatcher.SoftKeyboardListener {
    /**
     * Locks the send button after a code request; being lateinit, any use before initView assigns
     * it throws.
     */
    private lateinit var countDown: CodeCountDownTimer
    private var mSoftKeyboardStateWatcher: SoftKeyboardWatcher? = null
    /**
     * Holds the layout as inflated, captured in initView and restored when the keyboard closes;
     * mConstraintSet2 holds the arrangement from the anim layout, applied while the keyboard is
     * open.
     */
    private var mConstraintSet1: ConstraintSet? = null
    private var mConstraintSet2: ConstraintSet? = null

    override fun initRootContainer(): Int {
        return AccountLayouts.account_fragment_verification_code_login
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        mSoftKeyboardStateWatcher = SoftKeyboardWatcher(rootView, mContext)

        mConstraintSet1 = ConstraintSet()
        mConstraintSet2 = ConstraintSet()

        mConstraintSet1?.clone(view?.findViewById<ConstraintLayout>(AccountIds.mContentLayout))
        mConstraintSet2?.clone(mContext, AccountLayouts.account_fragment_verification_code_login_anim)

        countDown = CodeCountDownTimer(60 * 1000L, 1000L)
    }

    override fun initListener() {

        mSoftKeyboardStateWatcher?.addListener(this)

        // Checks run in order (empty phone, phone pattern, empty code) and stop at the first
        // failure with a toast; only input that passes all three reaches loginWithCode.
        ViewUtils.clickWithTrigger(view?.findViewById<BLTextView>(AccountIds.mTvVerificationCodeLogin)) {
            val phone = view?.findViewById<ClearEditText>(AccountIds.mEtUserPhoneNumber)!!.text.toString()
            val verificationCode = view?.findViewById<ClearEditText>(AccountIds.mEtVerificationCode)!!.text.toString()

            if (phone.isNotEmpty()) {
                if (isNormalPhoneNumber(phone)) {
                    if (verificationCode.isNotEmpty()) {
                        mPresenter.loginWithCode(phone, verificationCode)
                    } else {
                        ToastUtils.show("验证码不能为空!")
                    }
                } else {
                    ToastUtils.show("请输入可使用的手机号!")
                }
            } else {
                ToastUtils.show("手机号不能为空!")
            }


        }

        ViewUtils.clickWithTrigger(view?.findViewById<BLTextView>(AccountIds.mTvRegister)) {
            startBrotherFragment(RouteNavigator.getFragment("/account/register/RegisterFragment"))
        }

        ViewUtils.clickWithTrigger(view?.findViewById<BLTextView>(AccountIds.mTvUserNumberAndPasswordLoginText)) {
            startBrotherFragmentWithPop(RouteNavigator.getFragment("/account/LoginFragment"))
        }

        // The countdown starts before the request is made, so the button is locked however the
        // request turns out; a phone that fails either check leaves the button untouched.
        ViewUtils.clickWithTrigger(view?.findViewById<Button>(AccountIds.mBtSendVerificationCode)) {
            val phone = view?.findViewById<ClearEditText>(AccountIds.mEtUserPhoneNumber)!!.text.toString()

            if (phone.isNotEmpty()) {
                if (isNormalPhoneNumber(phone)) {
                    countDown.start()
                    mPresenter.sendVerificationCode(phone, 4)
                    ToastUtils.show("验证码已发送，请注意查收!")
                } else {
                    ToastUtils.show("请输入可使用的手机号!")
                }
            } else {
                ToastUtils.show("手机号不能为空!")
            }
        }

    }


    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more; the ^ and $
     * anchors make find() act as a full match, so a 12-digit string or one whose second digit is 2
     * is rejected.
     */
    private fun isNormalPhoneNumber(phoneNumber: String): Boolean {
        val pattern = Pattern.compile("^1[3-9]\\d{9}$")
        val matcher = pattern.matcher(phoneNumber)
        return matcher.find()
    }

    // Counts down the resend delay on the send button
    inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Each tick reapplies the grey background and blocks clicks; integer division truncates,
         * so 42500 ms left shows as (42s). The !! throws once the view is gone, which is why
         * onDestroyView cancels the timer.
         */
        override fun onTick(millisUntilFinished: Long) {
            view?.findViewById<Button>(AccountIds.mBtSendVerificationCode)!!.run {
                setBackgroundResource(AccountDrawables.button_bg_grey)
                isClickable = false
                text = "(${millisUntilFinished / 1000}s)"
            }
        }

        /**
         * Restores the resend label and lets clicks through again when the full 60 s has run out.
         */
        override fun onFinish() {
            view?.findViewById<Button>(AccountIds.mBtSendVerificationCode)!!.run {
                text = "重新发送"
                isClickable = true
                setBackgroundColor(Color.parseColor("#36D7D6"))
                setBackgroundResource(AccountDrawables.button_bg_blue)
            }
        }

    }

    /**
     * Opens password setup with the typed phone as extra_username under request code 0; the
     * outcome returns through onFragmentResult.
     */
    override fun jumpSettingPwdFragment() {
        startBrotherFragmentForResult(
            RouteNavigator.getFragmentWithArgs(
                "/account/SettingPwdFragment",
                "extra_username" to view?.findViewById<ClearEditText>(AccountIds.mEtUserPhoneNumber)!!.text.toString()
            ), 0
        )
    }

    /**
     * Both branches call login(), so returning here continues the login flow for any request and
     * result code.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            login()
        } else {
            login()
        }
    }

    /**
     * If no fragment has the main tag, or there is no fragment manager, the main screen is opened
     * in place of this one; otherwise an AccountEvent is posted and this fragment is popped.
     */
    fun login() {
        if (fragmentManager?.let {
                FragmentTagUtils.findByTag(it, "/app/MainFragmentTagService")
            } == null
        ) {
            startBrotherFragmentWithPop(RouteNavigator.getFragment("/app/MainFragment"))
        } else {
            provideBaseEvent(AccountEvent(3))
            pop()
        }
    }

    /**
     * While the main fragment is present, back finishes the host activity and consumes the event;
     * otherwise default handling applies.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (fragmentManager?.let { FragmentTagUtils.findByTag(it, "/app/MainFragmentTagService") } != null) {
            mContext.finish()
            true
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * Posting defers the change to the layout's queue; beginDelayedTransition must come before
     * applyTo so the constraint swap animates.
     */
    override fun onSoftKeyboardOpened(keyboardSize: Int) {
        view?.findViewById<ConstraintLayout>(AccountIds.mContentLayout)?.post {
            TransitionManager.beginDelayedTransition(view?.findViewById<ConstraintLayout>(AccountIds.mContentLayout)!!)
            mConstraintSet2?.applyTo(view?.findViewById<ConstraintLayout>(AccountIds.mContentLayout))
        }
    }

    override fun onSoftKeyboardClosed() {
        // Focus is cleared from both fields before the original layout is restored.
        view?.findViewById<ClearEditText>(AccountIds.mEtUserPhoneNumber)?.clearFocus()
        view?.findViewById<ClearEditText>(AccountIds.mEtVerificationCode)?.clearFocus()
        view?.findViewById<ConstraintLayout>(AccountIds.mContentLayout)?.post {
            TransitionManager.beginDelayedTransition(view?.findViewById<ConstraintLayout>(AccountIds.mContentLayout)!!)
            mConstraintSet1?.applyTo(view?.findViewById<ConstraintLayout>(AccountIds.mContentLayout))
        }
    }

    override fun supportEventBus(): Boolean {
        return true
    }

    /**
     * Detaches the keyboard listener and cancels the timer before teardown, so neither can reach
     * the destroyed view.
     */
    override fun onDestroyView() {
        mSoftKeyboardStateWatcher?.removeListener(this)
        countDown.cancel()
        super.onDestroyView()
    }

    override fun verificationCodeLoginSuccess() {
        super.verificationCodeLoginSuccess()
        // Status goes through toString().toInt(), which throws if it isn't an integer string; 0
        // goes straight home via AccountSession, and any other value takes the login() route.
        if (AccountManager.getUser().getStatus().toString().toInt() == 0) {
            AccountSession.navigateToHome()
        } else {
            login()
        }
    }

}
