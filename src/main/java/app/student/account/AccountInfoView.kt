package app.student.account

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.AccountOrderBean

interface AccountInfoView: ViewContract<Any> {
    fun showAccountInfo(value: AccountOrderBean)
    /**
     * Called after the presenter has already shown the failure message.
     */
    fun onRequestFailed()
}
