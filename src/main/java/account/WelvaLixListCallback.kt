/*
 * Delivers the WelvaLixVo list from the baby-list request to the AccountView held by the
 * presenter, or shows the error message on failure.
 */
package account

import app.network.Response
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo

class WelvaLixListCallback(val presenter: AccountPresenter,aview:AccountView) :
    ViewObserver<ApiResult<List<WelvaLixVo>>>(aview) {


    override fun onError(e: Throwable, msg: String) {
        val view = (presenter as app.mvp.BaseController<*, *>).view as AccountView

        view.showMessage(msg)
    }

    override fun onSuccess(response: Response<ApiResult<List<WelvaLixVo>>>) {
        // Null data is skipped, so the view gets no call, while an empty list is still passed on.
        response.body.data?.let {
            val view = (presenter as app.mvp.BaseController<*, *>).view as AccountView
            view.showBabyList(it)


        }

    }
}
