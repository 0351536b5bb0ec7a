// Stand-in for CameraX's CameraCaptureCallback (shrunk name w.f_2: b = onCaptureCompleted).
package w

abstract class f_2 {
    open fun b(result: h) {}
}
