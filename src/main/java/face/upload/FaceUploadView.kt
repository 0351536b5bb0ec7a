/*
 * Callbacks the presenter and response observers use to update the face upload screen.
 */
package face.upload

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.UploadErrorBean

interface FaceUploadView : ViewContract<Any> {
    fun showImages(images: List<String>)
    fun showUploadErrors(errors: List<UploadErrorBean>)
    fun onDeleteSuccess()
}
