/*
 * Shows one image, taken from the "extra_image" argument, in a zoomable Sketch view, with an
 * animated loading indicator. initViews turns on GIF decoding and zoom and starts the indicator. G
 * starts the display, and initData registers this fragment as the display listener. The listener
 * callbacks n, j1, U0 and K0 start or stop the indicator, and K0 keeps the image attributes that
 * SaveImageAction needs before it will save anything. Views are looked up once and kept in
 * viewCache until clearViewCache runs. w1 and N stop and restart GIF playback.
 */
package account.media

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import app.ui.SwipeBackFragment
import app.util.ToastUtils2
import app.util.ViewUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import gi.p_2
import gi.u_2
import app.o_2
import app.q_2

internal class ImageViewerFragment2 : SwipeBackFragment(), gi.h {

    companion object {
        @JvmField
        val INITIAL_INDEX = 0
    }
    /**
     * Holds views by id so each lookup runs findViewById only once; clearViewCache empties it.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Read once, on first access; a null g_3 or a missing key gives an empty URL.
     */
    val imageUrl: String by lazy {
        g_3?.getString("extra_image", "") ?: ""
    }
    val fileName: String by lazy {
        // Base name for the saved file; SaveImageAction appends ".gif" or ".png" to it.
        ToastUtils2.toFileName(imageUrl)
    }
    /**
     * Set only in initViews, and only when the loading view's drawable is an AnimationDrawable;
     * otherwise it stays null and every start or stop call here does nothing.
     */
    var loadingAnimation: AnimationDrawable? = null
    /**
     * Null until K0 reports a finished display; while it is null, SaveImageAction does nothing.
     */
    var imageAttrs: ai.h? = null

    override fun findCachedView(@IdRes id: Int): View? {
        // Falls back to the fragment's view and caches only non-null results, so a lookup made
        // before the view exists returns null and is tried again next time.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun setGifPlaying(play: Boolean) {
        // Only a ci.d drawable receives the play flag; any other drawable, or null, is left alone.
        val drawable = ki.i_2.q((findCachedView(R.id.mIvImg) as SketchImageView).drawable)
        if (drawable != null && drawable is ci.d) {
            drawable.f(play, false)
        }
    }

    override fun G(bundle: Bundle?) {
        super.G(bundle)
        val displayImageView = findCachedView(R.id.mIvImg) as SketchImageView
        // Starts the display of imageUrl; the outcome arrives through the listener callbacks
        // below.
        Sketch.c(displayImageView.context).a(imageUrl, displayImageView).a()
    }

    override fun n() {
        loadingAnimation?.start()
    }

    /**
     * On this failure, stops the animation and hides the loading view.
     */
    override fun j1(cause: p_2) {
        loadingAnimation?.stop()
        (findCachedView(R.id.mIvLoading) as AppCompatImageView?)?.let { ViewUtils.setVisible(it, false) }
    }

    /**
     * Same cleanup for the second kind of failure.
     */
    override fun U0(cause: gi.d) {
        loadingAnimation?.stop()
        (findCachedView(R.id.mIvLoading) as AppCompatImageView?)?.let { ViewUtils.setVisible(it, false) }
    }

    override fun K0(drawable: Drawable, imageFrom: u_2, imageAttrs: ai.h) {
        // Stored before the cleanup so that a save can proceed once the image has been shown.
        this.imageAttrs = imageAttrs
        loadingAnimation?.stop()
        (findCachedView(R.id.mIvLoading) as AppCompatImageView?)?.let { ViewUtils.setVisible(it, false) }
    }

    override fun initData() {
        (findCachedView(R.id.mIvImg) as SketchImageView).setDisplayListener(this)
        (findCachedView(R.id.mIvImg) as SketchImageView).zoomer?.setOnViewTapListener(q_2(this, 12))
        (findCachedView(R.id.mIvImg) as SketchImageView).zoomer?.setOnViewLongPressListener(o_2(this, 13))
    }

    /**
     * Pauses GIF playback.
     */
    override fun w1() {
        super.w1()
        setGifPlaying(false)
    }

    override fun clearViewCache() {
        super.clearViewCache()
        viewCache.clear()
    }

    override fun getRootLayout(): Any {
        return R.layout.account_fragment_image_viewer_inner
    }

    override fun initViews(bundle: Bundle?, rootView: View) {
        (findCachedView(R.id.mIvImg) as SketchImageView).options.setDecodeGifImage(true)
        (findCachedView(R.id.mIvImg) as SketchImageView).isZoomEnabled = true
        (findCachedView(R.id.mIvLoading) as AppCompatImageView).drawable.let {
            if (it is AnimationDrawable) {
                loadingAnimation = it
                it.start()
            }
        }
    }

    /**
     * Resumes GIF playback.
     */
    override fun N() {
        super.N()

        setGifPlaying(true)
    }
}
