/*
 * Handles the delete reply: an error shows its message, and only an HTTP 200 response triggers
 * onDeleteSuccess; other codes do nothing.
 */
package face.upload

import com.dalnevia.parent.model.ApiResult
import app.network.Response

internal class DeleteCallback(private val presenter: FaceUploadPresenter) : androidx.activity.result.c_2<ApiResult<Any>>() {
    override fun V(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun W(response: Response<ApiResult<Any>>) {
        if(response.code() == 200){
            presenter.view.onDeleteSuccess()
        }
    }

}
