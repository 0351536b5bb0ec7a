package camera

/** A camera's state: [type] (opening, open, closing, closed ...) and the error that caused it, if any. */
open class LoadState(@JvmField val type: Int, @JvmField val error: Any?)
