// Stand-in for Sketch's ErrorCause under its second shrunk name c.k0.a.q.o.r: the served me.panpf.sketch.request.ErrorCause.
package c.k0.a.q.o

typealias r = me.panpf.sketch.request.ErrorCause
