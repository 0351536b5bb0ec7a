/*
 * Shows a screen where a student account's password is changed. The user fills in old, new and
 * confirmation fields, and the title-bar button runs a chain of checks before handing the three
 * texts to RevisePasswordPresenter. The presenter reports back through checkPasswordSuccess and
 * revisePasswordSuccess. A TextWatcher shared by both new-password fields recolours the button as
 * they fill. When a result with request code 9 and RESULT_OK arrives, a dialog clears the stored
 * student data and closes the screen.
 */
package com.dalnevia.parent.student.revisepassword

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import core.app.base.lib.account.AccountManager
import app.kit.lib.common.session.AccountSession
import app.util.StringUtils
import app.util.ToastUtils2
import core.parent.shared.common.util.clickDoubleFilter
import com.dalnevia.parent.R
import core.parent.shared.student.revise.RevisePasswordView
import core.parent.shared.student.revise.RevisePasswordPresenter
import com.dalnevia.parent.ui.dialog.DialogUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.ClearEditText
import com.dalnevia.parent.ui.widget.TitleBar

import java.util.regex.Pattern

/**
 * Acts as both the routed fragment and the RevisePasswordView, so the presenter from initPresenter
 * calls back into this same instance.
 */
@Route(path = "/student/RevisePasswordFragment")
class RevisePasswordFragment : SupportMvpFragment<RevisePasswordPresenter>(), RevisePasswordView {

    /**
     * Passed unchanged as the first argument of checkPassword in the old-password focus listener.
     */
    private val loginTag = 1

    private fun isPsd(str: String): Boolean {
        // matches() requires the string to contain at least one letter and at least one digit,
        // in any position. For example "abc123", "12ab" and "1ab2" all pass.
        val pattern = Pattern.compile("(?=.*[a-zA-Z])(?=.*[0-9]).*")
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }

    override fun getMenuRes(): Int {
        return R.menu.menu_revise_password
    }

    /**
     * Returns null while the fragment has no view, which is why every caller uses safe calls.
     */
    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun initTitleBar() {
        super.initTitleBar()
        // If the title bar or the button cannot be found, no click handler is attached and the
        // button does nothing.
        getTitleBar()?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)?.let {
            it.text = "完成"
            it.clickDoubleFilter {
                // The checks run in order, and each failing one shows a single toast and returns,
                // so only the first problem is reported.
                if (requireView().findViewById<ClearEditText>(R.id.mEtOldPassWord).text.isNullOrEmpty() ||
                        requireView().findViewById<ClearEditText>(R.id.mEtNewPassword).text.isNullOrEmpty() ||
                        requireView().findViewById<ClearEditText>(R.id.mEtConfirmNewPassword).text.isNullOrEmpty()) {
                    ToastUtils2.show("新密码不能为空!")
                    return@clickDoubleFilter
                }
                // The comparison is on exact text, so old "abc123" and new "abc123" are rejected
                // here.
                if (requireView().findViewById<ClearEditText>(R.id.mEtOldPassWord).text.toString() == requireView().findViewById<ClearEditText>(R.id.mEtNewPassword).text.toString()) {
                    ToastUtils2.show("新旧密码不能相同!")
                    return@clickDoubleFilter
                }
                if (requireView().findViewById<ClearEditText>(R.id.mEtNewPassword).text.toString() != requireView().findViewById<ClearEditText>(R.id.mEtConfirmNewPassword).text.toString()) {
                    ToastUtils2.show("两次密码输入不一致!")
                    return@clickDoubleFilter
                }
                // The fields are already known to be equal here, so requiring both to be short is
                // the same as checking one. For example, "ab12" in both fields stops at this
                // check.
                if (requireView().findViewById<ClearEditText>(R.id.mEtConfirmNewPassword).text.toString().length < 6 && requireView().findViewById<ClearEditText>(R.id.mEtNewPassword).text.toString().length < 6) {
                    ToastUtils2.show("新密码至少6位数!")
                    return@clickDoubleFilter
                }
                // Since both fields hold the same text by now, this amounts to a single
                // letter-and-digit check on the new password.
                if (!isPsd(requireView().findViewById<ClearEditText>(R.id.mEtNewPassword).text.toString()) || !isPsd(requireView().findViewById<ClearEditText>(R.id.mEtConfirmNewPassword).text.toString())) {
                    ToastUtils2.show("新密码必须包含数字和字母!")
                    return@clickDoubleFilter
                }
                if (!isPsd(requireView().findViewById<ClearEditText>(R.id.mEtNewPassword).text.toString()) || !isPsd(requireView().findViewById<ClearEditText>(R.id.mEtConfirmNewPassword).text.toString())) {
                    ToastUtils2.show("新密码至少6位数且必须包含数字和字母!")
                    return@clickDoubleFilter
                }
                // The new password is held to the 6-character minimum here, after the pattern
                // checks.
                if (requireView().findViewById<ClearEditText>(R.id.mEtNewPassword).text.toString().length < 6) {
                    ToastUtils2.show("新密码至少6位数且必须包含数字和字母!")
                    return@clickDoubleFilter
                }
                // Reached only after every check passes. The texts are read again from the views,
                // and success comes back through revisePasswordSuccess.
                mPresenter.revisePassword(
                        2,
                        requireView().findViewById<ClearEditText>(R.id.mEtOldPassWord).text.toString(),
                        requireView().findViewById<ClearEditText>(R.id.mEtNewPassword).text.toString(),
                        requireView().findViewById<ClearEditText>(R.id.mEtConfirmNewPassword).text.toString()
                )
            }
        }
    }

    override fun initRootContainer(): Int? {
        return R.layout.stu_fragment_revise_password
    }

    override fun initListener() {
        // Fires when focus leaves the old-password field. The presenter is asked to check it only
        // when StringUtils.isValid accepts the text.
        requireView().findViewById<ClearEditText>(R.id.mEtOldPassWord).onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                if (StringUtils.isValid(requireView().findViewById<ClearEditText>(R.id.mEtOldPassWord).text.toString())) {
                    mPresenter.checkPassword(loginTag, requireView().findViewById<ClearEditText>(R.id.mEtOldPassWord).text.toString())
                }
            }
        }
        // Highlights the submit button only while both new-password fields are filled
        val watcher = object : TextWatcher {
            // Reads both fields on every edit, whichever field changed, so the colour always
            // reflects the current pair.
            override fun afterTextChanged(s: Editable?) {
                if (requireView().findViewById<ClearEditText>(R.id.mEtNewPassword).text.toString().isEmpty()
                        || requireView().findViewById<ClearEditText>(R.id.mEtConfirmNewPassword).text.toString().isEmpty()) {
                    // fill is true, so getRoundRectDrawable applies stroke width 0 and the 10
                    // passed here has no effect.
                    getTitleBar()?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)?.setBackgroundDrawable(getRoundRectDrawable(15, Color.parseColor("#E6E6E6"), true, 10))
                    return
                }
                getTitleBar()?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)?.setBackgroundDrawable(getRoundRectDrawable(15, Color.parseColor("#36D7D6"), true, 10))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }

        // The one watcher instance is registered on both new-password fields.
        requireView().findViewById<ClearEditText>(R.id.mEtNewPassword).addTextChangedListener(watcher)
        requireView().findViewById<ClearEditText>(R.id.mEtConfirmNewPassword).addTextChangedListener(watcher)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // On confirm, the dialog clears the student data, calls
        // AccountSession.distributionsSession() and then pops this fragment.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            DialogUtils.showDialog(mContext, message = "密码重置成功，请重新登录!", cancelText = "", configure = { config ->
                config.setOnConfirmClick {
                    AccountManager.getInstance().clearStudentData()
                    AccountSession.distributionsSession()
                    pop()
                }
            })
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // If getCurrentAccount() returns null, the safe call yields null and toString() puts the
        // text "null" into the username field.
        requireView().findViewById<ClearEditText>(R.id.mEtUsername).setText(AccountManager.getInstance().getCurrentAccount()?.mobile.toString())
    }

    override fun supportEventBus(): Boolean {
        return true
    }

    override fun initPresenter(): RevisePasswordPresenter {
        return RevisePasswordPresenter(this)
    }

    /**
     * The eight radii are x/y pairs for the four corners, all set to radius. With fill true the
     * shape is solid colour with no stroke. With fill false it is transparent with a storkeWidth
     * outline in that colour. For example, (15, #36D7D6, true, 10) gives a solid teal shape with
     * corner radius 15.
     */
    fun getRoundRectDrawable(radius: Int, color: Int, fill: Boolean, storkeWidth: Int): GradientDrawable {
        val radii = floatArrayOf(
                radius.toFloat(), radius.toFloat(),
                radius.toFloat(), radius.toFloat(),
                radius.toFloat(), radius.toFloat(),
                radius.toFloat(), radius.toFloat()
        )
        val roundRectShape = GradientDrawable()
        roundRectShape.cornerRadii = radii
        roundRectShape.setColor(if (fill) color else Color.TRANSPARENT)
        roundRectShape.setStroke(if (fill) 0 else storkeWidth, color)
        return roundRectShape
    }

    override fun checkPasswordSuccess(data: Any) {
    }

    /**
     * The RESULT_OK result is set before pop() so that the caller receives it when this fragment
     * closes.
     */
    override fun revisePasswordSuccess(data: Any) {
        setFragmentResult(Activity.RESULT_OK, null)
        ToastUtils2.show("新密码修改成功!")
        pop()
    }
}
