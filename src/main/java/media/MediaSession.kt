package media

/** A playback session; failures while it runs are reported as [SessionException]. */
class MediaSession {
    class SessionException(message: String?, cause: Throwable? = null) : Exception(message, cause)
}
