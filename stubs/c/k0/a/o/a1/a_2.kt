// Stand-in for PictureSelector's PictureMimeType under a second shrunk name c.k0.a.o.a1.a_2: m = is image, n = is video, w = ofImage, y = ofVideo, over the program's eh.a_2.
package c.k0.a.o.a1

object a_2 {
    @JvmStatic
    fun m(mimeType: String?): Boolean = eh.a_2.k(mimeType)

    @JvmStatic
    fun n(mimeType: String?): Boolean = eh.a_2.l(mimeType)

    @JvmStatic
    fun w(): Int = eh.a_2.OF_IMAGE

    @JvmStatic
    fun y(): Int = eh.a_2.OF_VIDEO
}
