/*
 * Lets the user set a new password for the account passed in as extra_username. The title bar's
 * button checks the two fields and sends the password to the presenter. On success, the screen
 * returns RESULT_OK to the fragment that started it for a result, such as LoginFragment, and
 * closes.
 */
package com.dalnevia.parent.account.login

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.ui.widget.TitleBar
import com.dalnevia.parent.R
import app.parent.core.common.util.InputSubmitter
import app.util.ToastUtils2
import app.util.ViewUtils
import kotlinx.android.synthetic.main.account_fragment_setting_pwd.*
import java.util.regex.Pattern

@Route(path = "/account/SettingPwdFragment")
class SettingPwdFragment : LoginPage() {

    /**
     * Read once, on first use. It is an empty string if the argument is missing.
     */
    private val mUsername: String by lazy { getArguments()?.getString("extra_username") ?: "" }
    /**
     * Needs both a letter and a digit, in either order. For example, "abc123" and "1a" pass, but
     * "abcdef" and "123456" fail.
     */
    private fun isPsd(psd: String): Boolean {
        // matches() needs the whole string to fit. It passes when the password has a letter
        // somewhere before a digit, or a digit somewhere before a letter.
        val p = Pattern.compile("^.*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*")
        val m = p.matcher(psd)
        return m.matches()
    }
    override fun getMenuRes() = R.menu.menu_button

    override fun getTitleBar(): TitleBar? {
        return getView()?.findViewById(R.id.mTitleBar)
    }

    override fun initListener() {

    }

    override fun initTitleBar() {
        super.initTitleBar()
        getTitleBar()?.let {
            it.findViewById<AppCompatTextView>(R.id.mTvButton)?.let {
                it.text = "完成"
                ViewUtils.setClickListener(it) {
                    val oldPsd =
                        mEtPwd
                            .text
                    val newPsd =
                        mEtPwdConfirm
                            .text
                    // Only the password handed to this callback is checked. Length is tested
                    // first, so "a1b2" gets the length message even though it has both kinds of
                    // character, while "abcdef" passes length but fails isPsd.
                    InputSubmitter.submitSettingPwd(oldPsd, newPsd) { psd ->
                        when {
                            psd.length < 6 -> {
                                ToastUtils2.show("新密码至少6位数!")
                            }
                            !isPsd(psd) -> {
                                ToastUtils2.show("新密码必须包含数字和字母!")
                            }
                            psd.length < 6 || !isPsd(psd) -> {
                                ToastUtils2.show("新密码至少6位数且必须包含数字和字母!")
                            }
                            else -> {
                                mPresenter.resetPassword(mUsername, psd)
                            }
                        }

                    }
                }
            }
        }
    }
    override fun settingPwdSuccess() {
        // Set before pop(), so the caller's onFragmentResult sees RESULT_OK and goes on to log in.
        setFragmentResult(Activity.RESULT_OK, null)
        pop()
    }
    override fun initRootContainer() = R.layout.account_fragment_setting_pwd
}
