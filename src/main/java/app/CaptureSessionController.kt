package app

/**
 * A capture session's life states; state 5 is closing, and finishClose() ends it (state 6).
 */
class CaptureSessionController {
    val lock = Any()

    /** 0 uninitialized, 1 initialized, 2 get surface, 3 opening, 4 opened, 5 closing, 6 closed. */
    var state = 0

    var onClosed: (() -> Unit)? = null

    fun finishClose() {
        synchronized(lock) {
            if (state == 6) return
            state = 6
        }
        onClosed?.invoke()
    }
}
