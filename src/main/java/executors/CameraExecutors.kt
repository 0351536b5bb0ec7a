package executors

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

/** Executors of the camera code (CameraX's). */
object CameraExecutors {
    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun directExecutor(): Executor = CameraXExecutors.directExecutor()
}
