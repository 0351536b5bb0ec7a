// Stand-in for Fragmentation's FragmentAnimator (second map, shrunk name c.k0.a.h.j.c_2): the same class as hf.c_2.
package c.k0.a.h.j

typealias c_2 = hf.c_2
