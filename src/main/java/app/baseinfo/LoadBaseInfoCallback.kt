/*
 * Handles the outcome of loading BaseInfo by posting a runnable to the presenter's view: W posts
 * ShowBaseInfoRunnable with the response, and V posts ShowMessageRunnable with the message.
 */
package app.baseinfo

import androidx.activity.result.c_2
import app.ShowBaseInfoRunnable
import app.ShowMessageRunnable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.BaseInfo
import app.network.Response

class LoadBaseInfoCallback(private val presenter: BaseInfoPresenter) : c_2<ApiResult<BaseInfo>>() {

    override fun W(response: Response<ApiResult<BaseInfo>>) {
        presenter.view.postRunnable(ShowBaseInfoRunnable(response, presenter))
    }

    /**
     * The throwable is dropped, so only msg reaches the view.
     */
    override fun V(e: Throwable, msg: String) {
        presenter.view.postRunnable(ShowMessageRunnable(presenter, msg))
    }
}
