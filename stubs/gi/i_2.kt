// Stand-in for Sketch's DisplayOptions (shrunk name gi.i_2, a gi.l_2): holds a served
// me.panpf.sketch.request.DisplayOptions and takes the shrunk setters the app calls (g/f/h = loading/error/pause
// image, e = copy, s/o/t = shaper/displayer/shape size) and the same setters under plain names.
package gi

import me.panpf.sketch.display.ImageDisplayer
import me.panpf.sketch.process.ImageProcessor
import me.panpf.sketch.request.DisplayOptions
import me.panpf.sketch.request.Resize
import me.panpf.sketch.request.ShapeSize
import me.panpf.sketch.shaper.ImageShaper

open class i_2 : l_2() {

    /** The served options every setting lands in. */
    @JvmField
    val real: DisplayOptions = DisplayOptions()

    fun g(resId: Int) { real.setLoadingImage(resId) }
    fun f(resId: Int) { real.setErrorImage(resId) }
    fun h(resId: Int) { real.setPauseDownloadImage(resId) }

    /** Copies every option of [from] (an i_2 or a served DisplayOptions) into this one. */
    fun e(from: Any?) {
        when (from) {
            is i_2 -> { from.applyPending(); real.copy(from.real) }
            is DisplayOptions -> real.copy(from)
        }
    }

    /** Shaper (hi.a_2 circle, hi.c_2 round rect). */
    var s: ImageShaper?
        get() = real.shaper
        set(value) { real.setShaper(value) }

    /** Displayer (bi.c_2). */
    var o: ImageDisplayer?
        get() = real.displayer
        set(value) { real.setDisplayer(value) }

    /** Shape size or resize (gi.e0_2.b_2.d). */
    var t: Any?
        get() = real.shapeSize
        set(value) {
            when (value) {
                is ShapeSize -> real.setShapeSize(value)
                is Resize -> real.setResize(value)
            }
        }

    /** Decode GIFs as animations. */
    var e: Boolean
        get() = real.isDecodeGifImage
        set(value) { real.setDecodeGifImage(value) }

    // The same setters under the plain names other call sites use.
    fun setLoadingImage(resId: Int) { real.setLoadingImage(resId) }
    fun setErrorImage(resId: Int) { real.setErrorImage(resId) }
    fun setPauseDownloadImage(resId: Int) { real.setPauseDownloadImage(resId) }
    /** Sketch shows the error image for an empty uri. */
    fun setEmptyImage(resId: Int) { real.setErrorImage(resId) }
    fun placeholder(resId: Int) = setLoadingImage(resId)
    fun error(resId: Int) = setErrorImage(resId)
    fun empty(resId: Int) = setEmptyImage(resId)
    fun copyFrom(from: Any?) = e(from)
    fun style(from: Any?) = e(from)
    fun displayOptions(from: Any?) = e(from)

    var placeholder: Int = 0
        set(value) { field = value; setLoadingImage(value) }
    var error: Int = 0
        set(value) { field = value; setErrorImage(value) }
    var empty: Int = 0
        set(value) { field = value; setEmptyImage(value) }
    var shaper: ImageShaper?
        get() = real.shaper
        set(value) { real.setShaper(value) }
    var displayer: ImageDisplayer?
        get() = real.displayer
        set(value) { real.setDisplayer(value) }

    /**
     * Decoder, displayer, shaper, processor or size settings handed over under other names; each is
     * put where its type belongs when the request is committed.
     */
    var decoder: Any? = null
    var imageDecoder: Any? = null
    var transformation: Any? = null
    var transform: Any? = null
    var resizeMode: Any? = null
    var scaleMode: Any? = null
    var cachePolicy: Any? = null
    var sizeMode: Any? = null

    fun applyPending() {
        real.setCacheInDiskDisabled(a)
        for (value in listOf(decoder, imageDecoder, transformation, transform, resizeMode, scaleMode)) {
            when (value) {
                is ImageDisplayer -> real.setDisplayer(value)
                is ImageShaper -> real.setShaper(value)
                is ImageProcessor -> real.setProcessor(value)
                is ShapeSize -> real.setShapeSize(value)
                is Resize -> real.setResize(value)
            }
        }
    }
}
