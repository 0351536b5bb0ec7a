package image

/** Why an image request was cancelled. */
typealias ImageError = me.panpf.sketch.request.CancelCause
