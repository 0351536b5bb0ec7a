// Stand-in for Sketch's ErrorCause under a second shrunk name c.k0.a.q.o.r: the program's gi.p_2 (the served ErrorCause).
package c.k0.a.q.o

typealias r = gi.p_2
