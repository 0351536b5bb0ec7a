// Stand-in for Glide's CustomTarget under the shrunk name r4.c_2: a = onResourceReady, b = onLoadCleared, g = onLoadFailed, j = onLoadStarted.
package r4

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

abstract class c_2<T : Any>(width: Int, height: Int) : CustomTarget<T>(width, height) {
    abstract fun a(res: T, o: s4.b_2<in T>?)

    abstract fun b(drawable: Drawable?)

    open fun g(errorDrawable: Drawable?) {}

    open fun j(placeholderDrawable: Drawable?) {}

    override fun onResourceReady(resource: T, transition: Transition<in T>?) = a(resource, transition)

    override fun onLoadCleared(placeholder: Drawable?) = b(placeholder)

    override fun onLoadFailed(errorDrawable: Drawable?) = g(errorDrawable)

    override fun onLoadStarted(placeholder: Drawable?) = j(placeholder)
}
