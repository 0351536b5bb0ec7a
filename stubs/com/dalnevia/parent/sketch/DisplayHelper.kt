// Stand-in for Sketch's DisplayHelper (shrunk fields/methods e = options, b() = prepare, a() = commit):
// collects the options and runs the served me.panpf.sketch display request on commit.
package com.dalnevia.parent.sketch

import me.panpf.sketch.SketchView
import me.panpf.sketch.request.DisplayRequest

class DisplayHelper(private val sketch: Sketch, private val uri: String, private val view: SketchView) {

    /** The request's options (shrunk name e). */
    @JvmField
    val e: gi.i_2 = gi.i_2().also { opts -> view.options?.let { opts.e(it) } }

    val options: gi.i_2 get() = e
    val displayOptions: gi.i_2 get() = e

    /** Readies the request; the view's own options were taken in when the helper was made. */
    fun b(): DisplayHelper = this

    fun prepare(): DisplayHelper = b()

    fun options(options: Any?): DisplayHelper {
        e.e(options)
        return this
    }

    fun loadingImage(resId: Int): DisplayHelper {
        e.setLoadingImage(resId)
        return this
    }

    fun decodeGifImage(): DisplayHelper {
        e.e = true
        return this
    }

    fun enableCache(): DisplayHelper {
        e.a = false
        e.real.setCacheInMemoryDisabled(false)
        return this
    }

    fun enableAnimation(): DisplayHelper {
        if (e.o == null) e.o = (me.panpf.sketch.display.FadeInImageDisplayer())
        return this
    }

    /** The view's display listener already receives the callbacks. */
    fun withListener(): DisplayHelper = this

    fun a(): DisplayRequest? = commit()
    fun show(): DisplayRequest? = commit()
    fun display(): DisplayRequest? = commit()

    fun commit(): DisplayRequest? {
        e.applyPending()
        return sketch.real.display(uri, view).options(e.real).commit()
    }
}
