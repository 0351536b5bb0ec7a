// Stand-in for Fragmentation's FragmentAnimator under a second shrunk name c.k0.a.h.j.c_2: the program's hf.c_2.
package c.k0.a.h.j

typealias c_2 = hf.c_2
