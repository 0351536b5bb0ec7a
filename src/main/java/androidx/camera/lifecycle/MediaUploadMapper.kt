package androidx.camera.lifecycle

/**
 * Uploads one picked image of a publish request: the same step as [upload.MediaUploadFunction].
 */
typealias MediaUploadMapper = upload.MediaUploadFunction
