package account

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult

/** After a pay status check the account info is loaded again; a failure only hides the loading. */
class PayStatusObserver(val presenter: AccountPresenter, private val view: AccountView) : c_2<ApiResult<Any>>() {

    override fun W(response: kd.d<ApiResult<Any>>) {
        view.showLoading()
    }

    override fun V(e: Throwable, msg: String) {
        view.hideLoading2()
    }
}
