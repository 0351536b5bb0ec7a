package callback

import android.content.Context
import android.os.Environment
import com.lzy.okgo.callback.FileCallback
import java.io.File

/**
 * A FileCallback into the app's download folder whose steps go by their shrunk names:
 * f = onStart, h = downloadProgress, c = onSuccess, b = onError.
 */
abstract class BaseFileCallback(context: Context) : FileCallback(
    (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")).absolutePath
) {

    open fun f(request: md.e_2<File, out md.e_2<*, *>>) {
    }

    open fun h(progress: kd.c_2) {
    }

    open fun c(response: kd.d<File>?) {
    }

    open fun b(response: kd.d<File>) {
    }

    final override fun onStart(request: md.e_2<File, out md.e_2<Any, md.e_2<*, *>>>?) {
        if (request != null) f(request)
    }

    final override fun downloadProgress(progress: kd.c_2) {
        h(progress)
    }

    final override fun onSuccess(response: kd.d<File>?) {
        c(response)
    }

    final override fun onError(response: kd.d<File>) {
        b(response)
    }
}
