// Stand-in for PictureSelector's PictureParameterStyle (shrunk name qh.a_2): style values the app sets
// (n = send button background, s = check box drawable); the system picker used here draws its own UI.
package qh

open class a_2 {
    @JvmField var n: Int = 0
    @JvmField var s: Int = 0
}
