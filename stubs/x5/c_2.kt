// Stand-in for ViewAnimator's start/stop listener under its shrunk name x5.c_2: c() is called when the animation starts or stops.
package x5

interface c_2 {
    fun c()
}
