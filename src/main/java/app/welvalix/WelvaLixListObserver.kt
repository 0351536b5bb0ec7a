/*
 * Hands a loaded baby list to onBabiesLoaded on the view. A failure only shows its message.
 */
package app.welvalix

import app.network.Response
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo

class WelvaLixListObserver(private val presenter: WelvaLixPresenter,
                          view: WelvaLixView) : ViewObserver<ApiResult<List<WelvaLixVo>>>(view) {

    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as WelvaLixView).showMessage(msg)
    }

    override fun onSuccess(t: Response<ApiResult<List<WelvaLixVo>>>) {
        val list = t.body.data
        // A null data list is ignored, which leaves the current list and selection unchanged.
        if (list != null) {
            (presenter.view as WelvaLixView).onBabiesLoaded(list)
        }
    }
}
