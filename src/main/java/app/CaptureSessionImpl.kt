package app

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * A capture session's streaming state: the completer of the start-streaming future, which is
 * completed when the session starts streaming, and the tokens saved while it is open.
 */
class CaptureSessionImpl {

    var startStreamingCompleter: CallbackToFutureAdapter.Completer<Void>? = null

    val tokens = ArrayList<String>()

    var streaming = false
        private set

    fun saveToken(token: String) {
        synchronized(tokens) { tokens.add(token) }
    }

    fun clear() {
        synchronized(tokens) { tokens.clear() }
        streaming = false
    }

    companion object {
        /** Marks the session streaming and completes its start-streaming future. */
        @JvmStatic
        fun handleStartStreaming(session: CaptureSessionImpl) {
            session.streaming = true
            session.startStreamingCompleter?.set(null)
            session.startStreamingCompleter = null
        }
    }
}
