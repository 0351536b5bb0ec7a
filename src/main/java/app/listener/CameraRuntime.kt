package app.listener

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * The camera runtime's process-wide state: the locks around start and shutdown and the future of
 * the last shutdown (already done when nothing is shutting down).
 */
class CameraRuntime {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        val instanceLock = Any()

        @JvmField
        @Volatile
        var shutdownFuture: ListenableFuture<Void?> = Futures.immediateFuture(null)
    }
}
