package cameracompat

/** A camera could not be reached or described. */
class CameraException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : Exception(message, cause)
