package app.listener

import android.content.Context
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import executors.CameraExecutors

/**
 * The camera start step after the last shutdown: gets the process camera provider (which sets up
 * the cameras) and completes when it is ready.
 */
class InitializeFunction(private val runtime: CameraRuntime, private val context: Context) : AsyncFunction<Void?, Void?> {
    override fun apply(input: Void?): ListenableFuture<Void?> =
        Futures.transformAsync(
            ProcessCameraProvider.getInstance(context.applicationContext),
            AsyncFunction<ProcessCameraProvider, Void?> { Futures.immediateFuture(null) },
            CameraExecutors.directExecutor()
        )
}
