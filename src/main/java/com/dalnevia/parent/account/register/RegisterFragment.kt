/*
 * Drives a sign-up screen: it collects phone number, password, pick name and verification code,
 * checks them locally and hands them to RegisterPresenter, which reports back through
 * registerSuccess. A second button requests a code for the entered phone number and starts a
 * 60-second VerificationCountDown that greys out and relabels that button until it finishes.
 * initView creates the keyboard watcher and the timer that initListener and onDestroyView later
 * use, so it must run before them. Keyboard open and close events only animate the content layout.
 */
package com.dalnevia.parent.account.register

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.dalnevia.parent.R
import lib.parent.app.account.register.RegisterPresenter
import lib.parent.app.account.register.RegisterView
import com.dalnevia.parent.core.anim.FragmentAnimator2
import app.util.StringUtils
import app.util.ToastUtils2
import app.util.ViewUtils
import app.parent.core.common.keyboard.SoftKeyboardWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.account.login.LoginFragment
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.ClearEditText
import com.dalnevia.parent.ui.widget.TitleBar
import java.util.regex.Pattern

@Route(path = "/account/register/RegisterFragment")
class RegisterFragment : SupportMvpFragment<RegisterPresenter>(),
    SoftKeyboardWatcher.SoftKeyboardListener, RegisterView {
    /**
     * Built in initView from the root view; this fragment subscribes in initListener and
     * unsubscribes in onDestroyView.
     */
    private var mSoftKeyboardStateWatcher: SoftKeyboardWatcher? = null

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        mSoftKeyboardStateWatcher = SoftKeyboardWatcher(rootView, mContext)
        // Assigns the lateinit countDown; the send-code click and onDestroyView both read it, so
        // reaching either before initView would throw UninitializedPropertyAccessException.
        countDown = VerificationCountDown(COUNT_DOWN_MILLISECOND, COUNT_DOWN_INTERVAL)
    }

    override fun initListener() {
        mSoftKeyboardStateWatcher?.addListener(this)
        ViewUtils.setClickListener(
            view?.findViewById<BLTextView>(R.id.mTvConfirmRegister))
            {
                val phoneNumber =
                    view?.findViewById<ClearEditText>(R.id.mEtUserNumber)!!.text.toString()
                val password =
                    view?.findViewById<ClearEditText>(R.id.mEtPasswordR)!!.text.toString()
                val pickName =
                    view?.findViewById<ClearEditText>(R.id.mEtPickName)!!.text.toString()
                val verificationCode = view
                    ?.findViewById<ClearEditText>(R.id.mEtVerificationCode)!!
                    .text.toString()
                // Only emptiness is checked here; the phone format test belongs to the send-code
                // button alone, so any non-empty phone number reaches the presenter.
                if (StringUtils.isNotEmpty(phoneNumber)
                    && StringUtils.isNotEmpty(password)
                    && StringUtils.isNotEmpty(pickName)
                    && verificationCode.isNotEmpty()
                ) {
                    mPresenter.register(
                        phoneNumber, password,
                        pickName, verificationCode
                    )
                } else {
                    ToastUtils2.show("信息不能为空!")
                }
            }
        //发送验证码（接口）
        ViewUtils.setClickListener(view?.findViewById<Button>(R.id.mBtSendVerificationCode))
        {
            val phoneNumber =
                view?.findViewById<ClearEditText>(R.id.mEtUserNumber)!!.text.toString()
            if (phoneNumber.isNotEmpty()) {
                if (isNormalPhoneNumber(phoneNumber)) {
                    mPresenter.sendVerificationCode(phoneNumber, 1)
                    // The timer starts as soon as the request is issued rather than in
                    // sendVerificationCodeSuccess, so the button locks at once whatever the
                    // presenter later reports.
                    countDown.start()
                    ToastUtils2.show("验证码已发送，请注意查收!")
                } else {
                    ToastUtils2.show("请输入正常并且可使用的手机号!")
                }
            } else {
                ToastUtils2.show("手机号不能为空!")
            }
        }

    }

    override fun onDestroyView() {
        mSoftKeyboardStateWatcher?.removeListener(this)
        // Stops further ticks, whose callbacks dereference view with !! and would throw once the
        // view is gone.
        countDown.cancel()
        super.onDestroyView()
    }


    override fun onSoftKeyboardClosed() {
        // Posting defers beginDelayedTransition to a later pass of the main loop, so the layout
        // change the keyboard causes in mContentLayout is animated.
        view?.findViewById<ConstraintLayout>(R.id.mContentLayout)?.post {
            TransitionManager.beginDelayedTransition(view?.findViewById<ViewGroup>(R.id.mContentLayout)!!)
        }
    }

    override fun onSoftKeyboardOpened(keyboardSize: Int) {
        view?.findViewById<ConstraintLayout>(R.id.mContentLayout)?.post {
            TransitionManager.beginDelayedTransition(view?.findViewById<ViewGroup>(R.id.mContentLayout)!!)
        }
    }


    override fun initRootContainer(): Int? {
        return R.layout.account_fragment_register
    }

    override fun initPresenter(): RegisterPresenter {
        return RegisterPresenter(this)
    }


    override fun onCreateFragmentAnimator(): FragmentAnimator2? {
        return FragmentAnimator2()
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun supportEventBus(): Boolean {
        return true
    }


    override fun registerSuccess() {
        ToastUtils2.show("注册成功!")
        // After the success toast the user moves on to LoginFragment as a sibling fragment.
        startBrotherFragment(LoginFragment())
    }


    override fun sendVerificationCodeSuccess() {
    }


    /**
     * Accepts 11 digits that start with 1 and have a second digit from 3 to 9: 13812345678 passes,
     * 12812345678 fails on its second digit, and a 10-digit number fails the \d{9} count.
     */
    private fun isNormalPhoneNumber(phone: String?): Boolean {
        val regEx =
            "^1[3-9]\\d{9}$"
        val pat = Pattern.compile(regEx)
        val mat = pat.matcher(phone)
        return mat.find()
    }

    //倒计时
    private lateinit var countDown: VerificationCountDown

    //倒计时
    inner class VerificationCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Each tick greys the button, makes it unclickable and shows whole seconds left by integer
         * division: 59400 ms left shows (59s).
         */
        override fun onTick(millisUntilFinished: Long) {
            view?.findViewById<Button>(R.id.mBtSendVerificationCode)!!
                .setBackgroundResource(R.drawable.button_bg_grey)
            view?.findViewById<Button>(R.id.mBtSendVerificationCode)!!.isClickable = false
            view?.findViewById<Button>(R.id.mBtSendVerificationCode)!!.text =
                "(" + millisUntilFinished / 1000 + "s)"
        }

        /**
         * Makes the send button clickable again, with the blue background and a resend label.
         */
        override fun onFinish() {
            view?.findViewById<Button>(R.id.mBtSendVerificationCode)!!.text = "重新发送"
            view?.findViewById<Button>(R.id.mBtSendVerificationCode)!!.isClickable = true
            view?.findViewById<Button>(R.id.mBtSendVerificationCode)!!.setBackgroundColor(Color.parseColor("#36D7D6"))
            view?.findViewById<Button>(R.id.mBtSendVerificationCode)!!
                .setBackgroundResource(R.drawable.button_bg_blue)
        }
    }

    companion object {
        /**
         * 60000 ms in total with 1000 ms ticks gives about one label update per second for a
         * minute.
         */
        private const val COUNT_DOWN_MILLISECOND: Long = 60000
        private const val COUNT_DOWN_INTERVAL: Long = 1000
    }
}
