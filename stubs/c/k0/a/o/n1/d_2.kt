// Stand-in for PictureSelector's PictureWindowAnimationStyle under the second shrunk name c.k0.a.o.n1.d_2
// (a() = the default style; the system picker used here animates itself).
package c.k0.a.o.n1

class d_2 private constructor() {
    companion object {
        private val DEFAULT = d_2()

        @JvmStatic
        fun a(): d_2 = DEFAULT
    }
}
