/*
 * Observes the upload stream. Errors go to the view's showMessage, and a non-null report goes to
 * showUploadErrors, which lists failures and reloads; a null report is ignored.
 */
package face.upload

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.UploadErrorBean
import app.network.Response

internal class UploadErrorCallback(private val presenter: FaceUploadPresenter, view: FaceUploadView) :
    ViewObserver<ApiResult<List<UploadErrorBean>>>(view) {

    override fun onError(e: Throwable, errorMsg: String) {
        presenter.view.showMessage(errorMsg)
    }

    override fun onSuccess(t: Response<ApiResult<List<UploadErrorBean>>>) {
        val data = t.body.data
        if (data != null) {
            presenter.view.showUploadErrors(data)
            return
        }
    }

}
