package app

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Completes the flash sequence when the AE precapture trigger request has been captured; a failed
 * or cancelled request fails it.
 */
class AePrecaptureCallback(
    private val control: Camera2Control.MeteringControl,
    private val completer: CallbackToFutureAdapter.Completer<Void>?
) : CameraCaptureCallback() {

    override fun onCaptureCompleted(captureConfigId: Int, cameraCaptureResult: CameraCaptureResult) {
        completer?.set(null)
    }

    override fun onCaptureFailed(captureConfigId: Int, failure: CameraCaptureFailure) {
        completer?.setException(RuntimeException("Precapture failed: " + failure.reason))
    }

    override fun onCaptureCancelled(captureConfigId: Int) {
        completer?.setException(CameraControl.OperationCanceledException("Camera is closed"))
    }
}
