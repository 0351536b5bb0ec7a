// Stand-in for Glide's entry under the shrunk name c.g.a.b_2: u = with(fragment), v = with(context), over the served com.bumptech.glide.Glide; the request manager and builder keep the shrunk call names (x = apply default options, s = load, V = placeholder, u0 = into).
package c.g.a

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

object b_2 {
    @JvmStatic
    fun u(fragment: Fragment): Requests = Requests(Glide.with(fragment))

    @JvmStatic
    fun v(context: Context): Requests = Requests(Glide.with(context))

    class Requests(@JvmField val real: RequestManager) {
        /** applyDefaultRequestOptions */
        fun x(options: RequestOptions): Requests {
            real.applyDefaultRequestOptions(options)
            return this
        }

        /** load(url) */
        fun s(url: String?): Builder = Builder(real.load(url))
    }

    class Builder(@JvmField val real: RequestBuilder<Drawable>) {
        /** placeholder(resource) */
        fun V(placeholder: Int): Builder = Builder(real.placeholder(placeholder))

        /** into(view); nothing without a view */
        fun u0(view: ImageView?) {
            if (view != null) real.into(view)
        }
    }
}
