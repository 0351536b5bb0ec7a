// Stand-in for Sketch's ImageAttrs under a second shrunk name c.k0.a.q.i.i_2: c() = mime type, over the program's ai.h.
package c.k0.a.q.i

class i_2(@JvmField val base: ai.h) {
    fun c(): String? = base.c
}
