/*
 * loadExperts fetches the expert page from ExpertModel and applies the schedulers. It stays bound
 * to the view's lifecycle until ON_DESTROY, then sends non-null data to showExpert and error
 * messages to showMessage.
 */
package app.expert3

import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertBean
import app.network.Response
import app.rx.applySchedulers

class ExpertPresenter(view: ExpertView) :
    BaseController<ExpertView, BaseApiContract>(view) {
    /**
     * loadExperts casts this model to ExpertApi, so it must implement that interface.
     */
    override fun createModel(): BaseApiContract = ExpertModel()

    fun loadExperts() {
        (model as ExpertApi).fetchExpertList()
            .applySchedulers()
            .compose(view.getLifecycleSubject().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe(object : ViewObserver<ApiResult<ExpertBean>>(view) {
                override fun onSuccess(response: Response<ApiResult<ExpertBean>>) {
                    // A response whose body has null data is dropped without any message.
                    response.body.data?.apply {
                        this@ExpertPresenter.view.showExpert(this)
                    }
                }

                override fun onError(e: Throwable, msg: String) {
                    view.showMessage(msg)
                }
            })
    }
}
