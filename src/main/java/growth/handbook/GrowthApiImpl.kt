/*
 * Publishes a growth handbook entry. Each FileBean is wrapped in a PublishMediaItem and run
 * through an upload chain plus an UploadTaskFactory task. ApiChainListener, given the network
 * service and the text, receives the chain's outcome.
 */
package growth.handbook

import android.content.Context
import app.DelegatingCallback
import app.listener.ApiChainListener
import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.service.arouter.INetworkApi
import face.upload.FaceUploadMapper
import face.upload.UploadTaskFactory
import app.function.ApkInstaller

class GrowthApiImpl : DefaultModel(), GrowthApi {

    /**
     * Resolves the network service by route on every call rather than caching it.
     */
    private fun getImpl(): INetworkApi {
        return ApkInstaller.getService("/network/NetworkApi") as INetworkApi
    }

    override fun uploadGrowthHandbook(
        context: Context,
        growthHandbook: String,
        fileList: MutableList<FileBean>
    ): cl.b_2<kd.d<ApiResult<Any>>> {

        val api = getImpl()

        // With no files the upload steps are skipped and the text is sent with an empty media list.
        if (fileList.isNotEmpty()) {
            // Each selected file becomes one PublishMediaItem in selection order. The same list
            // feeds both the chain and UploadTaskFactory.
            val list = fileList.map { bean ->
                PublishMediaItem().apply {
                    mediaItem = bean
                }
            }
            val chain = ll.h(list)
                .f(DelegatingCallback(context, 15))
                .f(FaceUploadMapper(context, 2))
                .m()
            val uploadTask = UploadTaskFactory(list, 2)
            return ml.a_2(chain, uploadTask)
                .g0()
                .f(ApiChainListener(api, growthHandbook, 4)) as cl.b_2<kd.d<ApiResult<Any>>>

        } else {
            return api.uploadMedia(growthHandbook, emptyList()) as cl.b_2<kd.d<ApiResult<Any>>>
        }

    }

}
