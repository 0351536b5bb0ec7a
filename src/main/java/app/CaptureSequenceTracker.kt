package app

import android.hardware.camera2.CameraCaptureSession

/**
 * Tracks capture sequences of a session and tells the listener when one is done.
 */
class CaptureSequenceTracker(private val listener: Listener) : CameraCaptureSession.CaptureCallback() {

    interface Listener {
        fun onSequenceDone(session: CameraCaptureSession, sequenceId: Int, aborted: Boolean)
    }

    override fun onCaptureSequenceCompleted(session: CameraCaptureSession, sequenceId: Int, frameNumber: Long) {
        listener.onSequenceDone(session, sequenceId, false)
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        listener.onSequenceDone(session, sequenceId, true)
    }
}
