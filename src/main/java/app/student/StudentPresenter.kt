package app.student

import core.app.base.lib.account.AccountManager
import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.util.RxSchedulers
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.Account

class StudentPresenter(view: StudentView) : BaseController<StudentView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return StudentModel()
    }

    fun loadAccount() {
        val model = model as StudentDataSource
        // each response passes the (empty) next-consumer; the view's lifecycle is bound after the hop
        // to the main thread, so an answer queued there when the page is destroyed is dropped
        val observable = RxSchedulers.applySchedulers(
            ll.d(model.getAccount(), il.a_2.c, il.a_2.c, il.a_2.b, il.a_2.b)
        ).e((view as StudentView).lifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
        val presenter = this
        // Callbacks read presenter.view when they fire, not the view passed in when subscribing.
        observable.c(object : ViewObserver<ApiResult<Account>>(view as StudentView) {
            override fun onSuccess(response: kd.d<ApiResult<Account>>) {
                // Null account data is ignored, so whatever account the view already shows stays.
                response.a.data?.let {
                    // kept for the pages that read the account from AccountManager (student info)
                    AccountManager.saveAccount(it)
                    (presenter.view as StudentView).showAccount(it, false)
                }
            }

            override fun onError(e: Throwable, msg: String) {
                (presenter.view as StudentView).showMessage(msg)
            }
        })
    }
}
