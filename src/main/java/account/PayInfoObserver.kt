package account

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPayInfoBean

/** Shows the account's pay info; a failure switches the screen to its empty state. */
class PayInfoObserver(val presenter: AccountPresenter) : c_2<ApiResult<AccountPayInfoBean>>() {

    override fun W(response: kd.d<ApiResult<AccountPayInfoBean>>) {
        val data = response.a?.data ?: return
        (presenter.view as AccountView).showPayInfo(data)
    }

    override fun V(e: Throwable, msg: String) {
        (presenter.view as AccountView).showEmptyState()
    }
}
