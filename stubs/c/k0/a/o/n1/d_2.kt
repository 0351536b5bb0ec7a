// Stand-in for PictureSelector's PictureWindowAnimationStyle (shrunk name c.k0.a.o.n1.d_2): a = the default style (the picker's window animates with its own default animations).
package c.k0.a.o.n1

class d_2 {
    companion object {
        @JvmStatic
        fun a(): d_2 = d_2()
    }
}
