// Stand-in for PictureSelector's SdkVersionUtils under the second shrunk name c.k0.a.o.p1.l (a = Android 10 or later).
package c.k0.a.o.p1

object l {
    @JvmStatic
    fun a(): Boolean = sh.g_2.a()
}
