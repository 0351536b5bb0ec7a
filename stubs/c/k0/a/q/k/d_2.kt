// Stand-in for Sketch's SketchGifDrawable under a second shrunk name c.k0.a.q.k.d_2: h = followPageVisible. c.k0.a.q.s.j_2.w hands a shown GIF out as one.
package c.k0.a.q.k

interface d_2 {
    fun h(userVisible: Boolean, fromDisplayCompleted: Boolean)
}
