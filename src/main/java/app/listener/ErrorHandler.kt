package app.listener

import android.util.Log
import com.hjq.toast.ToastUtils

/**
 * Reports a failed request: logged, and its message shown to the user when it has one.
 */
object ErrorHandler {

    @JvmStatic
    fun handle(error: Throwable?) {
        if (error == null) return
        Log.e("ErrorHandler", error.toString(), error)
        val message = error.message
        if (!message.isNullOrEmpty()) ToastUtils.show(message)
    }
}
