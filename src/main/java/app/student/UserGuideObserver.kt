/*
 * Handles the guide response. A non-null data list goes to showUserGuides and a null one is
 * ignored. Errors show their message, both through the presenter's view.
 */
package app.student

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.UserGuide

internal class UserGuideObserver(
    val presenter: StudentPresenter,
    view: StudentView
) : ViewObserver<ApiResult<List<UserGuide>>>(view) {

    override fun onSuccess(response: kd.d<ApiResult<List<UserGuide>>>) {
        response.a.data?.let {
            (presenter.view as StudentView).showUserGuides(it)
        }
    }

    override fun onError(e: Throwable, msg: String) {
        (presenter.view as StudentView).showMessage(msg)
    }
}
