// Stand-in for NewbieGuide's OnGuideChangedListener under its shrunk name c.d.a.a.d.b_2: a = shown, b = removed.
package c.d.a.a.d

interface b_2 {
    fun a(controller: c.d.a.a.b.b_2)

    fun b(controller: c.d.a.a.b.b_2)
}
