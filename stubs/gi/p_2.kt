// Stand-in for Sketch's ErrorCause (shrunk name gi.p_2): the served me.panpf.sketch.request.ErrorCause.
package gi

typealias p_2 = me.panpf.sketch.request.ErrorCause
