package app

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Last step of a camera request run on an executor: the target's own work (when it is a
 * Runnable) and then the request's future completes, with the failure if that work threw.
 * kind tells the requests apart (1 clear options, 2 release/shutdown, 3 add options).
 */
class CompleterTask(
    private val target: Any,
    private val completer: CallbackToFutureAdapter.Completer<*>,
    private val kind: Int
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val done = completer as CallbackToFutureAdapter.Completer<Any?>
        try {
            (target as? Runnable)?.run()
            done.set(null)
        } catch (e: Exception) {
            done.setException(e)
        }
    }
}
