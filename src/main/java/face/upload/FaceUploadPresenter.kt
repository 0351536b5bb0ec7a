/*
 * Loads the server's face image list for a FaceUploadView and hands it to showImages. createModel
 * supplies FaceUploadRepository, which is why model can be cast to FaceUploadApi. The fragment
 * calls loadFaceImages on setup and after each delete or upload report.
 */
package face.upload

import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import app.network.Response
import app.util.RxSchedulers

class FaceUploadPresenter(view : FaceUploadView) : BaseController<FaceUploadView, BaseApiContract>(view){
    override fun createModel(): BaseApiContract {
        return FaceUploadRepository()
    }

    /**
     * The stream is bound until ON_DESTROY; a failure shows the message, and a reply with null
     * data leaves the view as it is.
     */
    fun loadFaceImages() {
        RxSchedulers.applySchedulers(
            (model as FaceUploadApi).getFaceImages()
                .e(view.lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).c(object : ViewObserver<ApiResult<List<String>>>(view) {
                override fun onError(e: Throwable, errorMsg: String) {
                    this@FaceUploadPresenter.view.showMessage(errorMsg)
                }

                override fun onSuccess(t: Response<ApiResult<List<String>>>) {
                    val data = t.body.data
                    if (data != null) {
                        this@FaceUploadPresenter.view.showImages(data)
                        return
                    }
                }
            })
    }

}
