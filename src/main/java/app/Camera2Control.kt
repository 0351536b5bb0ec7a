package app

import androidx.camera.core.impl.CaptureConfig
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Camera control state used by the flash sequence: the session template, whether the flash needs
 * the torch instead, the metering (precapture) side and the torch.
 */
class Camera2Control(
    val meteringControl: MeteringControl,
    val torchControl: TorchControl
) {
    /** Capture template; 3 is video recording. */
    var template = 1
    var flashQuirk = FlashQuirk(false)
    var aePrecaptureTriggered = false
    var torchEnabledByFlash = false
    val torchOn: Boolean get() = torchControl.torchOn

    class FlashQuirk(val useTorch: Boolean)

    /** Sends one-off capture requests. */
    interface CaptureSubmitter {
        fun submitCaptureRequests(requests: List<CaptureConfig>)
    }

    /** The session side of precapture metering. */
    class MeteringControl(val cameraControl: CaptureSubmitter) {
        var isActive = false
        var template = 1
    }

    class TorchControl {
        var torchOn = false
            private set

        fun enableTorch(completer: CallbackToFutureAdapter.Completer<Void>?, on: Boolean) {
            torchOn = on
            completer?.set(null)
        }
    }
}
