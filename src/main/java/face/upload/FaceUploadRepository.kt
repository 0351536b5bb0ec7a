/*
 * Implements FaceUploadApi over the INetworkApi service, looked up by route on each call. Listing
 * and deleting forward straight to the service. Uploading wraps each FileBean in a
 * PublishMediaItem and chains a compression stage, an upload stage and ApiChainListener into one
 * stream, cast to the declared result type.
 */
package face.upload

import android.content.Context
import app.listener.ApiChainListener
import app.mvp.DefaultModel
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.UploadErrorBean
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.network.Response
import app.function.ApkInstaller

class FaceUploadRepository : DefaultModel(), FaceUploadApi {
    /**
     * The list comes from listTags, cast to the declared list type.
     */
    override fun getFaceImages(): b_2<Response<ApiResult<List<String>>>> {
        @Suppress("UNCHECKED_CAST")
        return (ApkInstaller.navigation("/network/NetworkApi") as INetworkApi).listTags() as b_2<Response<ApiResult<List<String>>>>
    }

   override fun uploadFaceImages(context: Context, mediaItems: List<FileBean?>): b_2<Response<ApiResult<List<UploadErrorBean>>>>{
       val mNetworkApi = ApkInstaller.navigation("/network/NetworkApi") as INetworkApi
       val result = ArrayList<String>()
       // With nothing to send, the empty result list goes straight to reportUploadErrors, skipping
       // compression and upload.
       if (mediaItems.isEmpty()) {
            return mNetworkApi.reportUploadErrors(result)
       }


       val publishMediaItems = ArrayList<PublishMediaItem>()
       // Null FileBeans are wrapped too, so the item count matches the input list.
       mediaItems.forEach {
           val publishMediaItem = PublishMediaItem()
           publishMediaItem.mediaItem = it
           publishMediaItems.add(publishMediaItem)
       }

       // The compression chain and UploadFunction both receive 0 and the same publishMediaItems
       // list.
       val compressObservable = ll.h(publishMediaItems)
           .f(CompressFunction(context, 0))
           .m()
       val uploadFunction = UploadFunction(publishMediaItems, 0)
       val zipCompressUpload = ml.a_2(compressObservable, uploadFunction)

       // ApiChainListener gets the service, 3 and the same result list that the empty case reports
       // directly.
       @Suppress("UNCHECKED_CAST")
       return zipCompressUpload.g0().f(ApiChainListener(mNetworkApi, result, 3) as rx.Function<Any?, Any>) as b_2<Response<ApiResult<List<UploadErrorBean>>>>
   }

    /**
     * The key is passed to deleteItem unchanged.
     */
    override fun checkFaceImage(url: String): b_2<Response<ApiResult<Any>>> {
        @Suppress("UNCHECKED_CAST")
        return (ApkInstaller.navigation("/network/NetworkApi") as INetworkApi).deleteItem(url) as b_2<Response<ApiResult<Any>>>
    }
}
