// Stand-in for Fragmentation's DefaultNoAnimator (second map, shrunk name c.k0.a.k.f.a_2): no page animation.
package c.k0.a.k.f

open class a_2 : hf.c_2(0, 0, 0, 0)
