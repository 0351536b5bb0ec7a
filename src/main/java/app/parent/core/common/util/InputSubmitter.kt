package app.parent.core.common.util

import com.hjq.toast.ToastUtils

/** Checks of the login and password pages before anything is sent. */
object InputSubmitter {

    /** Runs [block] with the account and password once both are filled in. */
    @JvmStatic
    fun submitLogin(username: CharSequence?, password: CharSequence?, block: (String, String) -> Unit) {
        when {
            username.isNullOrEmpty() -> ToastUtils.show("手机号不能为空!")
            password.isNullOrEmpty() -> ToastUtils.show("信息不能为空!")
            else -> block(username.toString(), password.toString())
        }
    }

    /** Runs [block] with the new password once it is filled in and typed the same twice. */
    @JvmStatic
    fun submitSettingPwd(password: CharSequence?, confirm: CharSequence?, block: (String) -> Unit) {
        when {
            password.isNullOrEmpty() -> ToastUtils.show("新密码不能为空!")
            password.toString() != confirm?.toString() -> ToastUtils.show("两次密码输入不一致!")
            else -> block(password.toString())
        }
    }
}
