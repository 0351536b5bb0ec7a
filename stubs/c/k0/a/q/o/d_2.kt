// Stand-in for Sketch's CancelCause under its second shrunk name c.k0.a.q.o.d_2: the served me.panpf.sketch.request.CancelCause.
package c.k0.a.q.o

typealias d_2 = me.panpf.sketch.request.CancelCause
