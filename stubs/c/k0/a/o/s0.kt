// Stand-in for PictureSelector's R.style under the second shrunk name c.k0.a.o.s0: the app's theme style of the
// same name (0 when the app has none).
package c.k0.a.o

object s0 {
    @JvmField
    val picture_WeChat_style_yuya: Int = try {
        Class.forName("com.dalnevia.parent.R\$style").getField("picture_WeChat_style_yuya").getInt(null)
    } catch (e: Exception) {
        0
    }
}
