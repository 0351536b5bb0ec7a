package lib.module.app.student.binding.change

import com.dalnevia.parent.core.mvp.BasePresenter

/** 更换手机号: sends the SMS code to the new number, then binds the number with that code. */
class ChangePhoneNumberPresenter(private val view: ChangePhoneNumberView) : BasePresenter() {

    /** [type] tells the server what the code is for (2: change the bound number). */
    fun sendVerificationCode(mobile: String, type: Int) {
        request(view, accountApi.bindAccount(mobile, type), showLoading = false) {
            view.sendVerificationCodeSuccess()
        }
    }

    fun changePhoneNumber(mobile: String, code: String) {
        request(view, accountApi.postFeedback(mobile, code)) {
            view.changPhoneNumberSuccess()
        }
    }
}
