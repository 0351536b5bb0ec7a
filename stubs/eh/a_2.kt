// Stand-in for PictureSelector's PictureMimeType (shrunk name eh.a_2: k = is image, l = is video; ofImage/ofVideo modes).
package eh

object a_2 {
    const val OF_ALL = 0
    const val OF_IMAGE = 1
    const val OF_VIDEO = 2
    const val OF_AUDIO = 3

    @JvmStatic
    fun k(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("image")

    @JvmStatic
    fun l(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("video")

    @JvmStatic
    fun isAudio(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("audio")
}
