// Stand-in for Sketch's RoundRectImageShaper (shrunk name hi.c_2): the served
// me.panpf.sketch.shaper.RoundRectImageShaper with one corner radius in pixels.
package hi

open class c_2(radius: Float) : me.panpf.sketch.shaper.RoundRectImageShaper(radius) {
    constructor(radius: Int) : this(radius.toFloat())
}
