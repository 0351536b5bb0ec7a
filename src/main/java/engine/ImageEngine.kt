package engine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Image engine handed to the picture selector: loads a picked item's thumbnail or full image with Glide.
 */
open class ImageEngine protected constructor() {

    open fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    open fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().override(200, 200).into(imageView)
    }

    companion object {
        private val instance by lazy { ImageEngine() }

        @JvmStatic
        fun create(): ImageEngine = instance
    }
}
