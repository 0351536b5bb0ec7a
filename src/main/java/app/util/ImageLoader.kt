/*
 * Loads images into ImageViews with Glide. Each public method returns at once on a null view. It
 * then asks request() for a builder and skips the load when that builder is null. Each style adds
 * its own RequestOptions: a placeholder that also serves as the error image, CircleCrop for
 * avatars, CenterCrop plus RoundedCorners for rounded images, and the frame at time 0 for videos.
 * Many of the names are aliases that delegate to these styles.
 */
package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import android.graphics.drawable.Drawable

/** 图片加载 (Glide): [url] is a url, path, Uri, File or resource id; empty shows the placeholder */
object ImageLoader {

    private fun request(view: ImageView, url: Any?): RequestBuilder<Drawable>? {
        // Glide.with throws for a view whose activity is already destroyed. The exception is
        // caught and the load is skipped without any message.
        val manager = try {
            Glide.with(view)
        } catch (e: Exception) {
            return null
        }
        // Empty text becomes null, so Glide gets a null model instead of trying to load an empty
        // string, and shows the caller's placeholder as the error image.
        val source = if (url is CharSequence && url.isEmpty()) null else url
        return manager.load(source)
    }

    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView?, url: Any?, placeholder: Int = 0) {
        if (view == null) return
        val request = request(view, url) ?: return
        // A placeholder of 0 means no resource, so an empty view is left both while loading and on
        // failure.
        request.apply(RequestOptions().placeholder(placeholder).error(placeholder)).into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView?, url: Any?, placeholder: Int = 0) = load(view, url, placeholder)

    /** corners rounded by [radiusDp] dp */
    @JvmStatic
    fun loadImage(view: ImageView?, url: Any?, radiusDp: Float) = loadRound(view, url, radiusDp)

    @JvmStatic
    fun loadUrl(view: ImageView?, url: Any?) = load(view, url, 0)

    /** [isAnimate] false: no cross fade */
    @JvmStatic
    @JvmOverloads
    fun displayImage(view: ImageView?, url: Any?, isAnimate: Boolean = true) {
        if (view == null) return
        var request = request(view, url) ?: return
        // dontAnimate removes Glide's default cross-fade when the image arrives.
        if (!isAnimate) request = request.dontAnimate()
        request.into(view)
    }

    /** round head picture */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(view: ImageView?, url: Any?, placeholder: Int = 0) {
        if (view == null) return
        val request = request(view, url) ?: return
        request.apply(RequestOptions().transform(CircleCrop()).placeholder(placeholder).error(placeholder)).into(view)
    }

    /**
     * Same as loadAvatar with no placeholder, giving a circle crop.
     */
    @JvmStatic
    fun loadHead(view: ImageView?, url: Any?) = loadAvatar(view, url)

    /**
     * Also a circle crop, not rounded corners.
     */
    @JvmStatic
    fun loadRoundImage(view: ImageView?, url: Any?) = loadAvatar(view, url)

    /** corners rounded by [radiusDp] dp */
    @JvmStatic
    @JvmOverloads
    fun loadRound(view: ImageView?, url: Any?, radiusDp: Float = 5f, placeholder: Int = 0) {
        if (view == null) return
        val request = request(view, url) ?: return
        // Converts dp to pixels, so 5dp at density 3 gives 15 px. Glide's RoundedCorners rejects a
        // radius of 0, so a small value such as 0.2dp at density 2, which truncates to 0, is
        // raised to 1.
        val radius = (radiusDp * view.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        // CenterCrop runs first, so the corners are rounded on the cropped image that fills the
        // view.
        request.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(radius)).placeholder(placeholder).error(placeholder))
            .into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadCover(view: ImageView?, url: Any?, radiusDp: Float = 0f) {
        // A radius of 0 or less gives a plain load with no crop.
        if (radiusDp > 0f) loadRound(view, url, radiusDp) else load(view, url)
    }

    /** the first frame of a video */
    @JvmStatic
    @JvmOverloads
    fun loadVideo(view: ImageView?, url: Any?, placeholder: Int = 0) {
        if (view == null) return
        val request = request(view, url) ?: return
        // Asks for the frame at time 0 microseconds, which is the video's first frame.
        request.apply(RequestOptions.frameOf(0).placeholder(placeholder).error(placeholder)).into(view)
    }
}
