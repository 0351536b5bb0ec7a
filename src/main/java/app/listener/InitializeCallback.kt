package app.listener

import androidx.camera.core.impl.utils.futures.FutureCallback
import future.FutureAdapter

/** Completes the camera start's future with the outcome of the start step. */
class InitializeCallback(
    private val completer: FutureAdapter.Completer<Any>,
    private val runtime: CameraRuntime
) : FutureCallback<Void?> {
    override fun onSuccess(result: Void?) {
        completer.set(null)
    }

    override fun onFailure(t: Throwable) {
        completer.setException(t)
    }
}
