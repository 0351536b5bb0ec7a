/*
 * Lets the user replace the account's phone number. They enter a new number, request a
 * verification code, type the code, and press the finish button in the title bar, which passes
 * both values to the presenter. One text watcher keeps clickTag and the finish button's background
 * in step with whether both fields hold text, and the click handler acts only when clickTag is 1.
 * Sending a code starts a 60-second CodeCountDownTimer that locks the send button. A successful
 * change ends the session and leaves the screen.
 */
package com.dalnevia.parent.student.binding.change

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.stu_fragment_change_phone.*
import core.app.base.lib.account.AccountManager
import app.kit.lib.common.session.AccountSession
import app.util.ToastUtils
import app.view.click
import com.dalnevia.parent.R
import lib.module.app.student.binding.change.ChangePhoneNumberPresenter
import lib.module.app.student.binding.change.ChangePhoneNumberView
import com.dalnevia.parent.ui.dialog.DialogUtils
import java.util.regex.Pattern

@Route(path = "/stu/ChangePhoneNumberFragment")
class ChangePhoneNumberFragment : SupportMvpFragment<ChangePhoneNumberPresenter>(),
    ChangePhoneNumberView {

    override fun getMenuRes(): Int {
        return R.menu.menu_revise_password
    }

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    // 1 once both the phone number and the verification code are filled in, which enables the finish button
    var clickTag: Int = -1

    /**
     * Created in initView, so the send-code click and onDestroyView depend on initView having run
     * first.
     */
    private lateinit var countDown: CodeCountDownTimer

    override fun initRootContainer(): Int? {
        return R.layout.stu_fragment_change_phone
    }

    override fun initView(bundle: Bundle?, rootView: View) {
        super.initView(bundle, rootView)
        // Counts down 60000 ms in 1000 ms steps, which locks the send-code button for 60 seconds.
        countDown = CodeCountDownTimer(60000, 1000)
        val account = AccountManager.session().account()
        val phone = account?.mobile.toString()
        mTvCurrentPhoneNumberInfo.text = "更换手机后，下次登录可使用新手机号登录。当前手机号：$phone"
    }

    override fun initTitleBar() {
        super.initTitleBar()
        // The finish button lives in the title bar and is found by id each time it is needed.
        // afterTextChanged looks it up the same way to restyle it.
        getTitleBar()?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)?.apply {
            text = "完成"
            click {
                val userPhoneNumber = mEtChangePhoneUserPhoneNumber.text.toString()
                val verificationCode =
                    mEtChangePhoneVerificationCode.text.toString()
                // clickTag starts at -1 and becomes 1 only after the watcher sees both fields
                // non-empty, so until then a tap does nothing. After that, the number is checked
                // for emptiness and format and the code for emptiness, and each failing case shows
                // its own toast.
                if (clickTag == 1) {
                    when {
                        userPhoneNumber.isNotEmpty() -> {
                            if (isNormalPhoneNumber(userPhoneNumber)) {
                                if (verificationCode.isNotEmpty()) {
                                    mPresenter.changePhoneNumber(
                                        userPhoneNumber,
                                        verificationCode
                                    )
                                } else {
                                    ToastUtils.show("验证码不能为空!")
                                }
                            } else {
                                ToastUtils.show("请输入正常可使用的手机号!")
                            }
                        }
                        else -> {
                            ToastUtils.show("手机号不能为空!")
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBtSendVerificationCode.click {
            val userPhoneNumber = mEtChangePhoneUserPhoneNumber.text.toString()
            when {
                userPhoneNumber.isNotEmpty() -> {
                    if (isNormalPhoneNumber(userPhoneNumber)) {
                        // The countdown starts as soon as the number passes the format check,
                        // before the presenter sends the request.
                        countDown.start()
                        mPresenter.sendVerificationCode(userPhoneNumber, 2)
                    } else {
                        ToastUtils.show("请输入正常并且可使用的手机号!")
                    }
                }
                else -> {
                    ToastUtils.show("手机号不能为空!")
                }
            }
        }
        // Both inputs share this one watcher. It ignores which field changed and rereads both, so
        // an edit to either field re-evaluates the same condition.
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val userPhoneNumber =
                    mEtChangePhoneUserPhoneNumber.text.toString()
                val verificationCode =
                    mEtChangePhoneVerificationCode.text.toString()
                // If both fields are non-empty, clickTag becomes 1 and the button gets the filled
                // teal background. Otherwise clickTag becomes 0 and the background turns grey. For
                // example, clearing the code after typing both drops clickTag back to 0.
                if (userPhoneNumber.isNotEmpty() && verificationCode.isNotEmpty()) {
                    getTitleBar()?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)?.apply {
                        clickTag = 1
                        setBackgroundDrawable(
                            getRoundRectDrawable(
                                15,
                                Color.parseColor("#36D7D6"),
                                true,
                                10
                            )
                        )
                    }
                } else {
                    getTitleBar()?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)?.apply {
                        clickTag = 0
                        setBackgroundDrawable(
                            getRoundRectDrawable(
                                15,
                                Color.parseColor("#E6E6E6"),
                                true,
                                10
                            )
                        )
                    }
                }
            }
        }
        mEtChangePhoneUserPhoneNumber.addTextChangedListener(watcher)
        mEtChangePhoneVerificationCode.addTextChangedListener(watcher)
    }

    /**
     * Rounds all four corners to roundRadius; cornerRadii takes an x and a y radius per corner,
     * hence eight values. With fill true the shape is solid color and the stroke width is forced
     * to 0, so the 10 passed by the watcher has no effect. With fill false the shape is
     * transparent with a color outline of strokeWidth.
     */
    fun getRoundRectDrawable(
        roundRadius: Int,
        color: Int,
        fill: Boolean,
        strokeWidth: Int
    ): GradientDrawable {
        val outerR = roundRadius.toFloat()
        val drawable = GradientDrawable()
        drawable.cornerRadii =
            floatArrayOf(outerR, outerR, outerR, outerR, outerR, outerR, outerR, outerR)
        drawable.setColor(if (fill) color else Color.TRANSPARENT)
        drawable.setStroke(if (fill) 0 else strokeWidth, color)
        return drawable
    }

    /**
     * Accepts exactly 11 digits that begin with 1 and have 3 to 9 as the second digit. The anchors
     * make find() act as a whole-string match. For example, "13900000000" passes, "12900000000"
     * fails on its second digit, and "1390000000" fails because it has only 10 digits.
     */
    private fun isNormalPhoneNumber(phone: String): Boolean {
        val regex = "^1[3-9]\\d{9}$"
        val pattern =
            Pattern.compile(regex)
        val matcher = pattern.matcher(phone)
        return matcher.find()
    }

    override fun initPresenter(): ChangePhoneNumberPresenter {
        return ChangePhoneNumberPresenter(this)
    }

    /**
     * The timer's callbacks write to mBtSendVerificationCode, which belongs to the view being
     * destroyed, so the timer is cancelled here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDown.cancel()
    }

    /**
     * Declared inner so its callbacks can reach the fragment's views. Each tick greys the button,
     * makes it unclickable, and shows the whole seconds left by integer division; for example,
     * 42700 ms left shows "(42s)". onFinish restores the text, clickability and blue background.
     */
    inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            mBtSendVerificationCode.setBackgroundResource(R.drawable.button_bg_grey)
            mBtSendVerificationCode.isClickable = false
            mBtSendVerificationCode.text =
                "(" + millisUntilFinished / 1000 + "s)"
        }

        override fun onFinish() {
            mBtSendVerificationCode.text = "重新发送"
            mBtSendVerificationCode.isClickable = true
            mBtSendVerificationCode.setBackgroundColor(
                Color.parseColor("#36D7D6")
            )
            mBtSendVerificationCode.setBackgroundResource(R.drawable.button_bg_blue)
        }
    }

    override fun sendVerificationCodeSuccess() {
        ToastUtils.show("验证码已发送，请注意查收!")
    }

    /**
     * The follow-up work runs in the dialog's onDismiss configuration. logout() and
     * AccountSession.clear() end the session, then pop() leaves this screen, in line with the
     * message asking the user to log in again.
     */
    override fun changPhoneNumberSuccess() {
        DialogUtils.showDialog(
            mContext, message = "手机号更换成功，请重新登录!", cancelText = "",
            configure = { config ->
                config.onDismiss {
                    AccountManager.session().logout()
                    AccountSession.clear()
                    pop()
                }
            }
        )
    }
}
