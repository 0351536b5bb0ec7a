package app

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Finishes a shutdown future once the work it waited for is done; [target] is the owner being shut down. */
class ShutdownTask(
    val target: Any,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    val kind: Int
) : Runnable {
    override fun run() {
        completer.set(null)
    }
}
