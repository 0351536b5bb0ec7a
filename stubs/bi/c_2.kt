// Stand-in for Sketch's TransitionImageDisplayer (shrunk name bi.c_2): the served
// me.panpf.sketch.display.TransitionImageDisplayer.
package bi

open class c_2 : me.panpf.sketch.display.TransitionImageDisplayer()
