package com.parentapp.core.picker.config

/** What the picture picker shows (its choose modes) and what a picked item is. */
object MediaMimeType {

    @JvmStatic
    fun ofAll(): Int = 0

    @JvmStatic
    fun ofImage(): Int = 1

    @JvmStatic
    fun ofVideo(): Int = 2

    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image") == true

    @JvmStatic
    fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video") == true
}
