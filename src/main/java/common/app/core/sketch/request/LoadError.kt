package common.app.core.sketch.request

/** Why an image request failed: Sketch's error cause under the name these pages use */
typealias LoadError = me.panpf.sketch.request.ErrorCause
