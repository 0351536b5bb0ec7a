// Stand-in for Sketch's ImageFrom under a second shrunk name c.k0.a.q.o.x: the program's gi.u_2 (the served ImageFrom).
package c.k0.a.q.o

typealias x = gi.u_2
