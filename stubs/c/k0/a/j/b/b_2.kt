// Stand-in for Fragmentation's ISwipeBackFragment under a second shrunk name c.k0.a.j.b.b_2: the program's lf.a_2.
package c.k0.a.j.b

typealias b_2 = lf.a_2
