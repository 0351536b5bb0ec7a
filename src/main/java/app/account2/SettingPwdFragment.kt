/*
 * Lets the user type a password twice and, once both entries are present, equal and valid, asks
 * the login presenter to sign in with the username from the fragment arguments. Most of the work
 * is in the click handler that initToolbar attaches to the title bar's text button. That handler
 * reads both fields from the root view at click time, shows a toast for the first check that
 * fails, and stops there. When the presenter reports success, onLoginComplete moves on to the next
 * screen.
 */
package app.account2

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import app.util.ToastUtils2
import app.view.clicks
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.ClearEditText
import com.dalnevia.parent.ui.widget.TitleBar
import login.BaseLoginFragment
import login.LoginPresenter
import java.util.regex.Pattern

@Route(path = "/account/SettingPwdFragment")
class SettingPwdFragment : BaseLoginFragment() {
    /**
     * Reads the argument once, on first access; a missing bundle or key gives an empty username
     * rather than null.
     */
    val lazyUsername = lazy {
        arguments?.getString("extra_username") ?: ""
    }

    override fun initData() {
    }

    private fun checkPassword(psd: String): Boolean {
        return Pattern.compile("").matcher(psd).matches()
    }

    override fun initToolbar() {
        super.initToolbar()
        getTitleBar()?.let {
            // getTitleBar looks the bar up in the fragment's view, so nothing is wired if this
            // runs before the view exists.
            it.findViewById<AppCompatTextView>(R.id.mTvButton)?.let {
                it.setText("")
                it.clicks {
                    val etPwd = requireView().findViewById<ClearEditText>(R.id.mEtPwd)
                    val etPwdConfirm = requireView().findViewById<ClearEditText>(R.id.mEtPwdConfirm)
                    // Editable does not compare by content, so the equality check below compares
                    // the toString results.
                    val pwd = etPwd.text
                    val pwdConfirm = etPwdConfirm.text
                    if (pwd.isNullOrEmpty()) {
                        ToastUtils.show("")
                        return@clicks
                    }
                    if (pwdConfirm.isNullOrEmpty()) {
                        ToastUtils.show("")
                        return@clicks
                    }

                    if (pwd.toString() != pwdConfirm.toString()) {
                        ToastUtils.show("两次密码输入不一致")
                        return@clicks
                    }

                    // The login call is reached only when the password has at least six characters
                    // and checkPassword returns true; any other case shows a toast instead.
                    val validPwd = pwd.toString()
                    if (validPwd.length < 6) {
                        ToastUtils2.show("")
                    } else if (!checkPassword(validPwd)) {
                        ToastUtils2.show("")
                    } else if (validPwd.length < 6) {
                        ToastUtils2.show("")
                    } else if (!checkPassword(validPwd)) {
                        ToastUtils2.show("")
                    } else {
                        (presenter as LoginPresenter).loginWithPassword(lazyUsername.value, validPwd)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBindSuccess() {
    }

    override fun onBindError() {
    }

    override fun getRootLayout(): Any {
        return R.layout.account_fragment_setting_pwd
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById<TitleBar>(R.id.mTitleBar)
    }

    override fun getToolbarMenuId(): Int {
        return R.menu.menu_button
    }

    /**
     * The navigation is queued first and then committed, so it takes effect in this call.
     */
    override fun onLoginComplete() {
        navigateToFragment(-1, null as Bundle?)
        commitPendingTransaction()
    }
}
