// Stand-in for the sketch-gif GifDrawable (shrunk name com.dalnevia.parent.sketch_gif.b_2: m = loop count,
// p = set loop count).
package com.dalnevia.parent.sketch_gif

import me.panpf.sketch.drawable.SketchGifDrawable

interface b_2 : SketchGifDrawable {
    fun m(): Int = loopCount
    fun p(count: Int) { loopCount = count }
}
