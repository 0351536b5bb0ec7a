package app.listener

import android.os.HandlerThread

/** A renderer working on its own [handlerThread]; [callback] hears when it has been released. */
class RenderThread(name: String) {

    @JvmField val handlerThread = HandlerThread(name).apply { start() }
    @JvmField var callback: Callback? = null
    var isReleased = false
        private set

    fun release() {
        isReleased = true
    }

    fun notifyReleased(released: Boolean) {
        callback?.onReleased(released)
    }

    fun interface Callback {
        fun onReleased(released: Boolean)
    }
}
