package image

/** Why an image request failed. */
typealias ImageException = me.panpf.sketch.request.ErrorCause
