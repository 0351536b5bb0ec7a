/*
 * Loads the account order for an AccountInfoView. loadAccountInfo sends the model's request
 * through RxSchedulers.applySchedulers, with the view's ON_DESTROY event passed into the chain. A
 * failure shows its message and then calls onRequestFailed, and a success with data goes to
 * showAccountInfo. Each call starts a new request; the fragment calls it on creation and whenever
 * it becomes visible.
 */
package app.student.account

import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountOrderBean
import app.util.RxSchedulers

class AccountInfoPresenter(view: AccountInfoView) : BaseController<AccountInfoView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return AccountInfoModelImpl()
    }

    fun loadAccountInfo() {
        // model is typed as BaseApiContract, so it is cast to AccountInfoModel, which the
        // AccountInfoModelImpl from createModel implements.
        RxSchedulers.applySchedulers((model as AccountInfoModel).requestAccountInfo()
            .e((view as AccountInfoView).lifecycleSubject.c(Lifecycle.Event.ON_DESTROY)))
            .c(object : ViewObserver<ApiResult<AccountOrderBean>>(view as AccountInfoView){
                override fun onFailure(e: Throwable, msg: String) {
                    (this@AccountInfoPresenter.view as AccountInfoView).showMessage(msg)
                    (this@AccountInfoPresenter.view as AccountInfoView).onRequestFailed()
                }

                override fun onSuccess(response: kd.d<ApiResult<AccountOrderBean>>) {
                    // A response with null data is reported to the view as a failed request.
                    val bean = response.a.data ?: run {
                        (this@AccountInfoPresenter.view as AccountInfoView).onRequestFailed()
                        return
                    }
                    (this@AccountInfoPresenter.view as AccountInfoView).showAccountInfo(bean)
                }
            })
    }
}
