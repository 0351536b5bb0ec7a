/*
 * Drives a password-reset screen: the phone number is prefilled from the session and locked, a
 * button requests a verification code and starts a 60-second resend countdown, and a title-bar
 * button submits the reset. Four text watchers keep reviseButtonState and the submit button's
 * color in step with whether all four fields are filled, and a submit click goes on only while
 * that state is 1. Requests go through the presenter's model cast to AccountApi, and their results
 * reach SendCodeObserver or ResetPasswordObserver, which call back onSendCodeSuccess or
 * onResetSuccess. initViews must run first, since it creates countDown.
 */
package app.account

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import app.ViewActionRunnable
import app.config2.ParentSession
import app.util.RxSchedulers
import app.util.ToastUtils
import app.ui.BaseSwipeBackFragment
import app.dialog.showConfirmDialog
import app.view.onClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.stu_fragment_reset_password.*

@Route(path = "/account/ResetPasswordFragment")
class ResetPasswordFragment : BaseSwipeBackFragment(), ResetPasswordView {

    // Supplies the menu that holds mTvReviseButton, which initToolbar and the text watchers look
    // up by id.
    override fun getToolbarMenuId(): Int {
        return R.menu.menu_revise_password
    }

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_reset_password
    }

    override fun createPresenter(): ResetPasswordPresenter {
        return ResetPasswordPresenter(this)
    }


    // Assigned in initViews; the send-code click and onDestroyView both need it assigned, or the
    // lateinit access throws.
    private lateinit var countDown: CodeCountDownTimer

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // 60 000 ms in total with 1 000 ms ticks, so the resend button counts down once a second
        // for about a minute before it is re-enabled.
        countDown = CodeCountDownTimer(60 * 1000L, 1 * 1000L)
        // The phone field cannot be edited by the user; its text comes only from the session name
        // set below.
        mEtUserPhoneNumber.setFocusable(false)

        val session = ParentSession.Holder.instance
        val userName: String? = session.getUserName()
        // A null user name leaves the field empty, so the send-code click then shows its
        // empty-number toast.
        mEtUserPhoneNumber.setText(userName)
    }

    override fun initToolbar() {
        super.initToolbar()
        // If the title bar or the button cannot be found, no click handler is installed and the
        // label stays unchanged.
        var reviseButton = getTitleBar()?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)
        reviseButton?.let {
            it.text = "完成"
            it.onClick {
                hideSoftInput()
                // newPassword holds the phone field's text and is sent as the phone argument of
                // resetPassword; password holds the new password.
                val newPassword = mEtUserPhoneNumber.text.toString()
                val password = mEtNewPassword.text.toString()
                val code = mEtVerificationCode.text.toString()
                val confirmPassord = mEtConfirmNewPassword.text.toString()
                // The click does nothing unless a watcher last found all four fields filled (state
                // 1) and every field is still non-empty.
                if (reviseButtonState == 1 && newPassword.isNotEmpty() && password.isNotEmpty() && code.isNotEmpty() && confirmPassord.isNotEmpty()) {
                    // Checks run in order: length, then letter-and-digit content, then equality.
                    // For example, "abc12" stops here with the minimum-length toast, "abcdef"
                    // stops at the content check, and "abc123" with confirmation "abc124" stops at
                    // the equality check.
                    if (password.length < 6 || confirmPassord.length < 6) {
                        ToastUtils.show("新密码至少6位!")
                    } else {
                        if (isValidPassword(password)&&isValidPassword(confirmPassord)) {
                            if (password == confirmPassord) {
                                val controller = presenter as ResetPasswordPresenter
                                // The request is combined with the view's
                                // bindUntilEvent(ON_DESTROY) result, and ResetPasswordObserver
                                // receives the outcome, calling onResetSuccess or showMessage.
                                RxSchedulers.ioToMain((controller.model as AccountApi).resetPassword(newPassword, code, password, confirmPassord)
                                    .e(controller.view.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY)))
                                    .c(ResetPasswordObserver(controller, controller.view))
                            } else {
                                ToastUtils.show("两次密码输入不一致!")
                            }
                        } else {
                            ToastUtils.show("新密码必须包含数字和字母!")
                        }
                    }
                }
            }
        }


    }

    // Stays -1 until a watcher runs, then becomes 1 when all four fields are non-empty and 0
    // otherwise; only the submit click reads it.
    private var reviseButtonState = -1

    override fun initData() {
        // The four watchers are identical: each re-checks all four fields after any edit, so the
        // state describes the whole form whichever field changed.
        mEtUserPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // A filled form gives state 1 and a #36D7D6 background; any empty field gives
                // state 0 and #E6E6E6. The state changes only when the button is found in the
                // title bar.
                if (mEtNewPassword.getText().isNotEmpty() && mEtConfirmNewPassword.getText().isNotEmpty() && mEtUserPhoneNumber.getText().isNotEmpty() && mEtVerificationCode.getText().isNotEmpty()) {
                    val titleBar = getTitleBar()
                    val tvSure = titleBar?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)
                    tvSure?.let {
                        reviseButtonState = 1
                        // Because filled is true, the stroke width of 10 is not used and the
                        // stroke width becomes 0.
                        tvSure.setBackgroundDrawable(createRoundedBackground(15, Color.parseColor("#36D7D6"), true, 10))
                    }
                } else {
                    val titleBar = getTitleBar()
                    val tvSure = titleBar?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)
                    tvSure?.let {
                        reviseButtonState = 0
                        tvSure.setBackgroundDrawable(createRoundedBackground(15, Color.parseColor("#E6E6E6"), true, 10))
                    }
                }
            }

        })
        mEtNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (mEtUserPhoneNumber.getText().isNotEmpty() && mEtConfirmNewPassword.getText().isNotEmpty() && mEtNewPassword.getText().isNotEmpty() && mEtVerificationCode.getText().isNotEmpty()) {
                    val titleBar = getTitleBar()
                    val tvSure = titleBar?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)
                    tvSure?.let {
                        reviseButtonState = 1
                        tvSure.setBackgroundDrawable(createRoundedBackground(15, Color.parseColor("#36D7D6"), true, 10))
                    }
                } else {
                    val titleBar = getTitleBar()
                    val tvSure = titleBar?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)
                    tvSure?.let {
                        reviseButtonState = 0
                        tvSure.setBackgroundDrawable(createRoundedBackground(15, Color.parseColor("#E6E6E6"), true, 10))
                    }
                }
            }

        })
        mEtVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (mEtUserPhoneNumber.getText().isNotEmpty() && mEtConfirmNewPassword.getText().isNotEmpty() && mEtNewPassword.getText().isNotEmpty() && mEtVerificationCode.getText().isNotEmpty()) {
                    val titleBar = getTitleBar()
                    val tvSure = titleBar?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)
                    tvSure?.let {
                        reviseButtonState = 1
                        tvSure.setBackgroundDrawable(createRoundedBackground(15, Color.parseColor("#36D7D6"), true, 10))
                    }
                } else {
                    val titleBar = getTitleBar()
                    val tvSure = titleBar?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)
                    tvSure?.let {
                        reviseButtonState = 0
                        tvSure.setBackgroundDrawable(createRoundedBackground(15, Color.parseColor("#E6E6E6"), true, 10))
                    }
                }
            }

        })
        mEtConfirmNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (mEtUserPhoneNumber.getText().isNotEmpty() && mEtConfirmNewPassword.getText().isNotEmpty() && mEtNewPassword.getText().isNotEmpty() && mEtVerificationCode.getText().isNotEmpty()) {
                    val titleBar = getTitleBar()
                    val tvSure = titleBar?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)
                    tvSure?.let {
                        reviseButtonState = 1
                        tvSure.setBackgroundDrawable(createRoundedBackground(15, Color.parseColor("#36D7D6"), true, 10))
                    }
                } else {
                    val titleBar = getTitleBar()
                    val tvSure = titleBar?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)
                    tvSure?.let {
                        reviseButtonState = 0
                        tvSure.setBackgroundDrawable(createRoundedBackground(15, Color.parseColor("#E6E6E6"), true, 10))
                    }
                }
            }

        })

        // The empty check runs before the pattern check, so an empty field gets its own toast.
        mBtSendVerificationCode.onClick {
            val mobile = mEtUserPhoneNumber.text.toString()
            if (mobile.length > 0) {
                // Requires exactly eleven characters: a leading 1, a digit from 3 to 9, then nine
                // digits; find() with ^ and $ still checks the whole string.
                if (Pattern.compile("^1[3-9]\\d{9}$").matcher(mobile).find()) {
                    val controller = presenter as ResetPasswordPresenter
                    // The scope value 3 is passed unchanged to the network service.
                    RxSchedulers.ioToMain((controller.model as AccountApi).sendVerifyCode(mobile, 3)
                        .e(controller.view.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY)))
                        .c(SendCodeObserver(controller))
                    // The countdown and the sent toast run as soon as the request is issued,
                    // without waiting for SendCodeObserver, so they appear even if the request
                    // later fails.
                    countDown.start()
                    ToastUtils.show("验证码已发送，请注意查收!")
                } else {
                    ToastUtils.show("请输入正常可使用的手机号!")
                }
            } else {
                ToastUtils.show("手机号不能为空!")
            }
        }

    }

    // A filled shape uses the color as fill; otherwise it is drawn as an outline of the given width.
    fun createRoundedBackground(radius: Int, color: Int, filled: Boolean, strokeWidth: Int): GradientDrawable {
        val r = radius.toFloat()
        // The eight values are x and y radii for the four corners, in the order top-left,
        // top-right, bottom-right, bottom-left; all equal gives even rounding, 15 px on every
        // corner for the calls here.
        val radii = floatArrayOf(r, r, r, r, r, r, r, r)
        val drawable = GradientDrawable()
        drawable.setCornerRadii(radii)
        // A color value of 0 is fully transparent, so an outline shape shows only its stroke.
        drawable.setColor(if (filled) color else 0)
        drawable.setStroke(if (filled) 0 else strokeWidth, color)
        return drawable
    }

    // Left empty because the countdown and toast already ran when the code was requested.
    override fun onSendCodeSuccess() {

    }

    override fun onResetSuccess() {
        // Any response that reaches ResetPasswordObserver.onNext ends here; cancelText is empty,
        // and on confirm the dialog's confirmAction is assigned before close() is called.
        showConfirmDialog(hostContext, content = "密码重置成功，请重新登录!", cancelText = "", onConfirm = { config ->
            config.confirmAction = ViewActionRunnable(this, 6)
            config.close()
        })
    }
    // An inner class so it can reach the fragment's mBtSendVerificationCode, which its ticks and
    // finish update.
    inner class CodeCountDownTimer : CountDownTimer {
        constructor(millisInFuture: Long, countDownInterval: Long) : super(millisInFuture, countDownInterval) {}

        /**
         * Makes the button clickable again so another code can be requested.
         */
        override fun onFinish() {
            mBtSendVerificationCode.text = "重新发送"
            mBtSendVerificationCode.isClickable = true
            mBtSendVerificationCode.setBackgroundColor(Color.parseColor("#36D7D6"))
            mBtSendVerificationCode.setBackgroundResource(R.drawable.button_bg_blue)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Each tick reapplies the grey background and disables clicks, so the button stays
            // locked until onFinish.
            mBtSendVerificationCode.setBackgroundResource(R.drawable.button_bg_grey)
            mBtSendVerificationCode.isClickable = false
            // Integer division drops the remainder: with 59 400 ms left the text reads "(59s)".
            mBtSendVerificationCode.text = "(" + millisUntilFinished / 1000 + "s)"
        }
    }

    private fun isValidPassword(password: String): Boolean {
        // matches() needs the whole string to contain at least one digit and at least one letter,
        // in any position. "abc123", "1abc" and "1a2" pass; "123" fails.
        val pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).*")
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further ticks and onFinish so they no longer update the button after the view is
        // destroyed.
        countDown.cancel()
    }
}
