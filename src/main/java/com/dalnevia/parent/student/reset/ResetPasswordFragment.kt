/*
 * Lets a user reset the password with a verification code sent to a phone number, through
 * ResetPasswordPresenter. A shared TextWatcher on the four input fields keeps clickTAG and the
 * colour of the title bar's mTvReviseButton in step with whether all fields are filled. That
 * button's click runs the checks and calls resetPassword. The send-code button validates the phone
 * number, asks the presenter for a code and starts CodeCountDownTimer, which disables the button
 * until the countdown ends. initView must run before that click, because it creates the lateinit
 * countDown. On success, a dialog's confirm action clears the account, logs out and pops the
 * fragment.
 */
package com.dalnevia.parent.student.reset

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import core.app.base.lib.account.AccountManager
import app.kit.lib.common.session.AccountSession
import app.util.ToastUtils2
import app.view.clicks
import com.dalnevia.parent.R
import com.app.parent.student.reset.ResetPasswordPresenter
import com.app.parent.student.reset.ResetPasswordView
import com.dalnevia.parent.ui.dialog.DialogUtils
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.stu_fragment_reset_password.*

@Route(path = "/stu/ResetPasswordFragment")
class ResetPasswordFragment :
        SupportMvpFragment<ResetPasswordPresenter>(),
        ResetPasswordView {
    override fun getTitleBar(): TitleBar? = mTitleBar

    private lateinit var countDown: CodeCountDownTimer
    // -1 until the watcher first runs, then 1 while all four fields hold text and 0 otherwise; the
    // title button's click proceeds only on 1.
    var clickTAG: Int = -1


    // The pattern is anchored at both ends, so find() must match the whole input. For example,
    // 13812345678 and 16812345678 pass, while 12812345678 and 1381234567 (ten digits) fail.
    private fun isNormalPhoneNumber(string: String): Boolean {
        val regex = "^1[3-9]\\d{9}$"
        val p = Pattern.compile(regex)
        val m = p.matcher(string)
        return m.find()
    }

    private fun isPsd(psd: String): Boolean {
        // matches() needs the whole string to contain at least one letter and at least one digit,
        // in any order and with any other characters around them. "a1" and "1a" pass; "abc"
        // and "123" fail.
        val pattern = Pattern.compile("(?=.*[a-zA-Z])(?=.*[0-9]).*")
        val matcher: Matcher = pattern.matcher(psd)
        return matcher.matches()
    }

    override fun getMenuRes(): Int {
        return R.menu.menu_revise_password
    }

    /**
     * 设置圆角矩形
     * @param radius 圆角大小
     * @param color 填充颜色
     * @param solid 是否填充
     * @param strokeWidth 外环宽度
     * @return 矩形效果
     */

    fun getRoundRectDrawable(radius: Int, color: Int, solid: Boolean, strokeWidth: Int):GradientDrawable{
        // GradientDrawable.cornerRadii takes an x and a y radius for each of the four corners, so
        // eight equal entries give the same rounding everywhere.
        val radiusArr = FloatArray(8)
        radiusArr[0] = radius.toFloat()
        radiusArr[1] = radius.toFloat()
        radiusArr[2] = radius.toFloat()
        radiusArr[3] = radius.toFloat()
        radiusArr[4] = radius.toFloat()
        radiusArr[5] = radius.toFloat()
        radiusArr[6] = radius.toFloat()
        radiusArr[7] = radius.toFloat()
        val drawable = GradientDrawable()
        drawable.cornerRadii = radiusArr
        // A solid drawable is filled with color and gets a zero-width stroke; otherwise the fill
        // is transparent and only a strokeWidth outline in color shows. For example, (15, color,
        // true, 10) yields a filled rectangle with radius-15 corners and no outline.
        drawable.setColor(if (solid) color else Color.TRANSPARENT)
        drawable.setStroke(if (solid) 0 else strokeWidth, color)
        return drawable
    }

    override fun initListener() {
        super.initListener()
        val watcher = object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (mEtNewPassword.text.toString().isNotEmpty() &&
                    mEtConfirmNewPassword.text.toString().isNotEmpty() &&
                    mEtUserPhoneNumber.text.toString().isNotEmpty() &&
                    mEtVerificationCode.text.toString().isNotEmpty()){
                    // If the title bar or the button is missing, the method returns before
                    // clickTAG is updated, leaving its previous value.
                    val tvMsg: AppCompatTextView = getTitleBar()?.findViewById(R.id.mTvReviseButton) ?: return
                    clickTAG = 1
                    tvMsg.setBackgroundDrawable(getRoundRectDrawable(15, Color.parseColor("#36D7D6"), true, 10))
                }else{
                    val tvMsg: AppCompatTextView = getTitleBar()?.findViewById(R.id.mTvReviseButton) ?: return
                    clickTAG = 0
                    tvMsg.setBackgroundDrawable(getRoundRectDrawable(15, Color.parseColor("#E6E6E6"), true, 10))
                }
            }
        }
        mEtUserPhoneNumber.addTextChangedListener(watcher)
        mEtNewPassword.addTextChangedListener(watcher)
        mEtVerificationCode.addTextChangedListener(watcher)
        mEtConfirmNewPassword.addTextChangedListener(watcher)

        mBtSendVerificationCode.clicks {
            val phone = mEtUserPhoneNumber.text.toString()
            if (phone.isNotEmpty()) {
                if (isNormalPhoneNumber(phone)) {
                    mPresenter.sendVerificationCode(phone,3)
                    // The countdown starts as soon as the request is handed to the presenter,
                    // without waiting for sendVerificationCodeSuccess, which does nothing.
                    countDown.start()
                    ToastUtils2.show("验证码已发送，请注意查收!")
                }
                else ToastUtils2.show("请输入正常可使用的手机号!")
            } else ToastUtils2.show("手机号不能为空!")
        }

    }

    override fun initTitleBar() {
        super.initTitleBar()
        getTitleBar()?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)?.let { tvMark ->
            tvMark.text = "完成"

            tvMark.clicks {
                val phoneNum:String = mEtUserPhoneNumber.text.toString()
                val newPassword:String = mEtNewPassword.text.toString()
                val verificationCode:String = mEtVerificationCode.text.toString()
                val confirmNewPassword:String = mEtConfirmNewPassword.text.toString()
                // When clickTAG is not 1 or any field is empty, the click does nothing and shows
                // no toast.
                if (clickTAG == 1 && phoneNum.isNotEmpty() && newPassword.isNotEmpty() && verificationCode.isNotEmpty() && confirmNewPassword.isNotEmpty()){
                    // The checks go length, then letter-and-digit, then equality, and only the
                    // first failure is reported. For example, "abc12" fails on length, "abcdef"
                    // fails isPsd, and "abc123" against "abc124" fails on the mismatch.
                    if (newPassword.length >= 6 && confirmNewPassword.length >= 6) {
                        if (isPsd(newPassword) && isPsd(confirmNewPassword)) {
                            if (newPassword == confirmNewPassword) {
                                mPresenter.resetPassword(phoneNum,verificationCode,newPassword,confirmNewPassword)
                            } else ToastUtils2.show("两次密码输入不一致!")
                        }else ToastUtils2.show("新密码必须包含数字和字母!")
                    } else ToastUtils2.show("新密码至少6位!")
                }
            }
        }
    }

    override fun initView(bundle: Bundle?, rootView: View) {
        super.initView(bundle, rootView)
        // 60000 ms in total with a tick every 1000 ms, so the button label counts down in seconds
        // for one minute.
        countDown = CodeCountDownTimer(60000, 1000)
        // The number is filled from the stored account and the field cannot take focus for
        // editing, but the watcher still counts it as one of the four fields.
        mEtUserPhoneNumber.isFocusable = false
        val baby: Account? = AccountManager.getInstance().getAccount()
        val phone = baby?.mobile.toString()
        mEtUserPhoneNumber.setText(phone)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further ticks from touching mBtSendVerificationCode after the view is
        // gone.
        countDown.cancel()
    }

    override fun sendVerificationCodeSuccess() {
    }

    override fun resetPasswordSuccess() {
        DialogUtils.showDialog(mContext, message = "密码重置成功，请重新登录!", cancelText = "",
            configure = {
                it.onConfirm {
                    // The stored account and the session are cleared before pop(), so both are
                    // gone by the time the fragment is left.
                    AccountManager.getInstance().clearAccount()
                    AccountSession.logout()
                    pop()
                }
            })
    }

    override fun initPresenter(): ResetPasswordPresenter {
        return ResetPasswordPresenter(this)
    }

    override fun initRootContainer(): Int? {
        return R.layout.stu_fragment_reset_password
    }


    // Declared inner so that its callbacks can reach the fragment's synthetic view properties.
    inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            mBtSendVerificationCode.setBackgroundResource(R.drawable.button_bg_grey)
            mBtSendVerificationCode.isClickable = false
            // Integer division drops the fraction, so 59400 ms left shows "(59s)"; each tick also
            // keeps the button grey and unclickable.
            mBtSendVerificationCode.setText("(" + millisUntilFinished / 1000 + "s)")
        }

        override fun onFinish() {
            // Restores the label, clickability and background so that a new code can be requested.
            mBtSendVerificationCode.setText("重新发送")
            mBtSendVerificationCode.isClickable = true
            mBtSendVerificationCode.setBackgroundColor(Color.parseColor("#36D7D6"))
            mBtSendVerificationCode.setBackgroundResource(R.drawable.button_bg_blue)

        }
    }


}
