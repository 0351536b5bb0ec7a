// Stand-in for Sketch's CancelCause under a second shrunk name c.k0.a.q.o.d_2: the program's gi.d (the served CancelCause).
package c.k0.a.q.o

typealias d_2 = gi.d
