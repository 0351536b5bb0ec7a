/*
 * Declares the three network streams the face screen uses: the server image list, the per-image
 * upload report and deletion by key. Each is a Response-wrapped ApiResult, and
 * FaceUploadRepository implements them.
 */
package face.upload

import android.content.Context
import app.mvp.BaseApiContract
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.UploadErrorBean
import com.dalnevia.parent.model.picker.FileBean
import app.network.Response

interface FaceUploadApi : BaseApiContract {
    fun getFaceImages(): b_2<Response<ApiResult<List<String>>>>

   fun uploadFaceImages(context : Context, mediaItems : List<FileBean?>):b_2<Response<ApiResult<List<UploadErrorBean>>>>

   fun checkFaceImage(url : String):b_2<Response<ApiResult<Any>>>
}
