/*
 * Handles the outcome of saving by posting a runnable to the presenter's view: W posts
 * SwitchRunnable with the value 6, and V posts ShowSaveErrorRunnable with the message.
 */
package app.baseinfo

import androidx.activity.result.c_2
import app.ShowSaveErrorRunnable
import app.SwitchRunnable
import app.network.Response
import com.dalnevia.parent.model.ApiResult

class SaveBaseInfoCallback(
    private val presenter: BaseInfoPresenter
) : c_2<ApiResult<Any>>() {

    override fun W(response: Response<ApiResult<Any>>) {
        presenter.view.postRunnable(SwitchRunnable(presenter, 6))
    }

    override fun V(e: Throwable, msg: String) {
        presenter.view.postRunnable(ShowSaveErrorRunnable(presenter, msg))
    }
}
