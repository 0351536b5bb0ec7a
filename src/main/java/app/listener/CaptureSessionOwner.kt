package app.listener

import android.util.Size

/**
 * Owns a camera's capture session: knows which camera is current, builds the session
 * configuration for a use case and rebuilds the session when its configuration changed.
 */
abstract class CaptureSessionOwner {

    /** Builds a session configuration (d() = build). */
    interface SessionConfigBuilder {
        fun d(): w.d1_2
    }

    @JvmField
    var sessionConfig: w.d1_2? = null

    abstract fun isCurrentCamera(cameraId: String): Boolean

    abstract fun createSessionConfigBuilder(cameraId: String, config: w.z0_2, size: Size): SessionConfigBuilder

    abstract fun updateSession()
}
