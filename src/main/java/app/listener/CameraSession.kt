package app.listener

import android.os.HandlerThread

/** The camera sessions' background thread, started when this class is first used. */
class CameraSession private constructor() {

    /** A handler on the camera thread. */
    class Handler internal constructor(thread: HandlerThread) {
        @JvmField
        val handler = android.os.Handler(thread.looper)
    }

    companion object {
        @JvmField
        val HANDLER: Handler = Handler(HandlerThread("CameraSession").also { it.start() })
    }
}
