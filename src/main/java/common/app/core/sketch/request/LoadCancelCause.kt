package common.app.core.sketch.request

/** Why an image request was cancelled: Sketch's cancel cause under the name these pages use */
typealias LoadCancelCause = me.panpf.sketch.request.CancelCause
