// Stand-in for Sketch's ImageFrom (shrunk name gi.u_2): the served me.panpf.sketch.request.ImageFrom.
package gi

typealias u_2 = me.panpf.sketch.request.ImageFrom
