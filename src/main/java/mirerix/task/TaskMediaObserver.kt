/*
 * Hands a fetched published-media list to the view, or shows the failure message.
 */
package mirerix.task

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem

class TaskMediaObserver(val presenter: TaskPresenter, view: TaskView) : ViewObserver<ApiResult<List<PublishMediaItem>>>(view) {
    override fun onSuccess(response: kd.d<ApiResult<List<PublishMediaItem>>>) {
        // A null list is ignored, but an empty list still reaches showPublishMedia.
        val list = response.a.data
        list?.let { (presenter.view as TaskView).showPublishMedia(it) }
    }

    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as TaskView).showMessage(msg)
    }
}
