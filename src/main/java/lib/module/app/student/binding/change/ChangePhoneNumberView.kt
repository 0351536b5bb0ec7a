package lib.module.app.student.binding.change

import com.dalnevia.parent.core.mvp.MvpView

/** 更换手机号页 */
interface ChangePhoneNumberView : MvpView<Any> {
    fun sendVerificationCodeSuccess()

    fun changPhoneNumberSuccess()
}
