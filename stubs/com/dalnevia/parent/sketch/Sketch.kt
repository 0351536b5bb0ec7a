// Stand-in for the Sketch image loader entry point (named under the app's package; shrunk calls c/e = with):
// a thin layer over the served me.panpf.sketch.Sketch 2.7.1.
package com.dalnevia.parent.sketch

import android.content.Context
import me.panpf.sketch.SketchView
import me.panpf.sketch.request.DownloadListener
import me.panpf.sketch.request.LoadListener

class Sketch private constructor(@JvmField val real: me.panpf.sketch.Sketch) {

    /** Shrunk view of the configuration: a.d is the disk cache. */
    @JvmField
    val a: Config = Config(real.configuration)

    /** The app's view of the configuration (registry of extra uri models). */
    @JvmField
    val configuration: sketchconfig.SketchConfiguration = sketchconfig.SketchConfiguration(real.configuration)

    class Config(@JvmField val real: me.panpf.sketch.Configuration) {
        @JvmField
        val d: me.panpf.sketch.cache.DiskCache = xh.e_2(real.diskCache)
    }

    fun display(uri: String?, view: SketchView): DisplayHelper = DisplayHelper(this, uri ?: "", view)

    /** Shrunk name of display(uri, view). */
    fun a(uri: String?, view: SketchView): DisplayHelper = display(uri, view)

    fun load(uri: String?, listener: LoadListener?): RequestHelper =
        RequestHelper { real.load(uri ?: "", listener).commit() }

    /** Loads into a view (same as display). */
    fun load(uri: String?, view: SketchView): DisplayHelper = display(uri, view)

    /** Shrunk name of load(uri, listener). */
    fun b(uri: String?, listener: LoadListener?): RequestHelper = load(uri, listener)

    fun download(uri: String?, listener: DownloadListener?): RequestHelper =
        RequestHelper { real.download(uri ?: "", listener).commit() }

    /** A load listener handed to download() gets the decoded image (the callers want a bitmap). */
    fun download(uri: String?, listener: LoadListener?): RequestHelper = load(uri, listener)

    /** Shrunk name of download(uri, listener). */
    fun d(uri: String?, listener: DownloadListener?): RequestHelper = download(uri, listener)

    /** Downloads uri for a second-map listener [m] (its a() gets the result with the disk cache entry). */
    fun b(uri: String?, listener: c.k0.a.q.o.m): RequestHelper = download(uri, object : DownloadListener {
        override fun onStarted() = listener.onStarted()
        override fun onCompleted(result: me.panpf.sketch.request.DownloadResult) = listener.a(c.k0.a.q.o.q(result))
        override fun onCanceled(cause: me.panpf.sketch.request.CancelCause) = listener.onCanceled(cause)
        override fun onError(cause: me.panpf.sketch.request.ErrorCause) = listener.onError(cause)
    })

    /** Loads uri for a second-map listener [a0] (its onCompleted gets the bitmap result). */
    fun d(uri: String?, listener: c.k0.a.q.o.a0): RequestHelper = load(uri, object : LoadListener {
        override fun onStarted() = listener.onStarted()
        override fun onCompleted(result: me.panpf.sketch.request.LoadResult) = listener.onCompleted(c.k0.a.q.o.d0(result))
        override fun onCanceled(cause: me.panpf.sketch.request.CancelCause) = listener.onCanceled(cause)
        override fun onError(cause: me.panpf.sketch.request.ErrorCause) = listener.onError(cause)
    })

    /** A request made ready; commit()/start()/a()/c() runs it. */
    class RequestHelper(private val run: () -> Unit) {
        fun commit() = run()
        fun start() = run()
        fun a() = run()
        fun c() = run()
    }

    companion object {
        @JvmStatic
        fun with(context: Context): Sketch {
            val real = me.panpf.sketch.Sketch.with(context)
            synchronized(this) {
                val current = instance
                if (current != null && current.real === real) return current
                return Sketch(real).also { instance = it }
            }
        }

        private var instance: Sketch? = null

        @JvmStatic
        fun c(context: Context): Sketch = with(context)

        @JvmStatic
        fun e(context: Context): Sketch = with(context)
    }
}
