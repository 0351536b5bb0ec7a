package app.kit.base.picker.config

/** The picture picker's choose modes under the name the task page uses */
typealias PictureMimeType = com.parentapp.core.picker.config.MediaMimeType
