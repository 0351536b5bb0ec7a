/*
 * Handles the video file request's callbacks. f shows the fragment's loading state, b passes
 * response.b to ErrorHandler, and c saves the downloaded body to a photo file named after the URL
 * plus .mp4. Both b and c call runAfterLoading(null) first. The saver is chosen by SDK level and
 * runs through CreateSource composed with RequestClient and the fragment's lifecycle provider. A
 * toast appears only when the saver emits true.
 */
package video.player

import android.content.Context
import android.annotation.SuppressLint
import android.os.Build
import app.util.AppUtils
import app.listener.ErrorHandler
import callback.BaseFileCallback
import com.dalnevia.parent.R
import app.util.ToastUtils2
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import app.network.params.VideoSaverLegacy
import app.network.params.VideoSaverScoped
import app.network.client.RequestClient

class VideoDownloadCallback(private val fragment: VideoPlayerFragment,context: Context) : BaseFileCallback(context) {
        override fun b(response: kd.d<File>) {
            ErrorHandler.handle(response.b)
            fragment.runAfterLoading(null)
        }
        @SuppressLint("CheckResult")
        override fun c(response: kd.d<File>?) {
            fragment.runAfterLoading(null)
            response?.also {
                val videoUrl = fragment.mUrl
                val name = ToastUtils2.toFileName(videoUrl) + ".mp4"
                val photoFile = AppUtils.getPhotoFile(fragment.hostContext, name)
                val cacheFile = it.body()
                // Below API 29, which is Q, the legacy saver is used, and Q and later take the
                // scoped saver.
                val videoSaver = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    VideoSaverLegacy(photoFile, cacheFile, fragment.hostContext)
                }else{
                    VideoSaverScoped(photoFile, cacheFile, fragment.hostContext)
                }
                source.CreateSource<Boolean>(videoSaver)
                    .e(RequestClient())
                    .e(fragment.lifecycleProvider.d<Boolean>())
                    .subscribeBy(onError = { it.printStackTrace() }, onNext = DownloadSuccessAction)
            }
        }


        override fun f(request: md.e_2<File, out md.e_2<*, *>>) {
            fragment.showLoading()
        }

        /**
         * Progress updates are ignored.
         */
        override fun h(progress: kd.c_2) {
        }




        /**
         * Shows the success toast only when the save reports true.
         */
        object DownloadSuccessAction : (Boolean) -> Unit {
            override operator fun invoke(success: Boolean) {
                if (success) ToastUtils2.showToast(R.string.download_video_success)
            }
        }
    }
