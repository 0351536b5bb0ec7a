package app.listener

/** One camera as the camera filters see it (CameraX's camera info) */
typealias CameraItem = androidx.camera.core.CameraInfo
