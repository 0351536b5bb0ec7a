// Stand-in for Sketch's CancelCause (shrunk name gi.d): the served me.panpf.sketch.request.CancelCause.
package gi

typealias d = me.panpf.sketch.request.CancelCause
