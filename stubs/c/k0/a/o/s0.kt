// Stand-in for the PictureSelector module's R.style (shrunk name c.k0.a.o.s0): its picker theme is the app's style of the same name.
package c.k0.a.o

object s0 {
    @JvmField
    val picture_WeChat_style_yuya: Int = com.dalnevia.parent.R.style.picture_WeChat_style_yuya
}
