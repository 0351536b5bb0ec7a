/*
 * Handles the first-topic request. A failure passes its message to the view's showMessage, and a
 * successful body with non-null data goes to showTopic, while null data is ignored.
 */
package teltarix

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixTopicBean
import app.network.Response

class TeltaRixTopicObserver(
        private val presenter: TeltaRixTopicPresenter,
        view: TeltaRixTopicView
) : ViewObserver<ApiResult<TeltaRixTopicBean>>(view) {
    override fun onFailure(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun onSuccess(response: Response<ApiResult<TeltaRixTopicBean>>) {
        response.body.data?.let { presenter.view.showTopic(it) }
    }
}
