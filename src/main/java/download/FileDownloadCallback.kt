package download

import android.content.Context
import android.os.Environment
import com.lzy.okgo.callback.FileCallback
import java.io.File

/**
 * Callbacks of a file download run by request.Request.execute; the file goes to the app's
 * download folder under the URL's last path segment. Every callback runs on the main thread.
 */
abstract class FileDownloadCallback(context: Context) {

    private val folder: String =
        (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")).absolutePath

    open fun onStart(request: request.Request<File, out request.Request<Any, request.Request<*, *>>>) {
    }

    open fun onProgress(progress: kd.c_2) {
    }

    open fun onSuccess(progress: kd.d<File?>?) {
    }

    open fun onError(progress: kd.d<File?>) {
    }

    open fun onFinish() {
    }

    /** The OkGo callback the request runs with, handing each step to this object. */
    @Suppress("UNCHECKED_CAST")
    fun asFileCallback(): FileCallback = object : FileCallback(folder) {
        override fun onStart(request: md.e_2<File, out md.e_2<Any, md.e_2<*, *>>>?) {
            if (request is request.Request<*, *>) {
                this@FileDownloadCallback.onStart(request as request.Request<File, out request.Request<Any, request.Request<*, *>>>)
            }
        }

        override fun downloadProgress(progress: kd.c_2) {
            this@FileDownloadCallback.onProgress(progress)
        }

        override fun onSuccess(response: kd.d<File>?) {
            this@FileDownloadCallback.onSuccess(response as kd.d<File?>?)
        }

        override fun onError(response: kd.d<File>) {
            this@FileDownloadCallback.onError(response as kd.d<File?>)
        }

        override fun onFinish() {
            this@FileDownloadCallback.onFinish()
        }
    }
}
