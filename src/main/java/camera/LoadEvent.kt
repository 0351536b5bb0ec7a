package camera

/** A change of a camera's state to [type], with the error that caused it (null if none). */
class LoadEvent(type: Int, error: Any?) : LoadState(type, error)
