package app.student.account

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.AccountOrderBean

interface AccountInfoView: ViewContract<Any> {
    fun showAccountInfo(value: AccountOrderBean)
    /**
     * Called after a failed request, whose message the presenter has already shown, or for an
     * answer without data.
     */
    fun onRequestFailed()
}
