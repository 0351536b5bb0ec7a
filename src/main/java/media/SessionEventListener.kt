package media

/**
 * Told when a media session fails.
 */
interface SessionEventListener {
    fun onSessionError(error: Throwable)
}
