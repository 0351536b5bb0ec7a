// Stand-in for PictureSelector's PictureSelector entry under a second shrunk name c.k0.a.o.h0: the program's tg.t_2; a = create(fragment or activity), h = openGallery(chooseMode).
package c.k0.a.o

open class h0(host: Any) : tg.t_2(host) {

    /** openGallery: 0 all, 1 image, 2 video, 3 audio */
    fun h(chooseMode: Int): SelectionModel = SelectionModel(this, chooseMode)

    companion object {
        @JvmStatic
        fun a(host: Any): h0 = h0(host)
    }
}
