// Stand-in for Sketch's ImageFrom under its second shrunk name c.k0.a.q.o.x: the served me.panpf.sketch.request.ImageFrom.
package c.k0.a.q.o

typealias x = me.panpf.sketch.request.ImageFrom
