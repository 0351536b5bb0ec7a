// Stand-in for Glide's com.bumptech.glide.Glide under the shrunk name c.g.a.b_2 (wraps the served Glide): u = with(fragment), v = with(context); x = apply options, s = load, V = placeholder, u0 = into.
package c.g.a

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

class b_2 private constructor(private val manager: RequestManager) {

    fun x(options: c.g.a.s.f_2): b_2 {
        manager.applyDefaultRequestOptions(options.options)
        return this
    }

    fun s(url: String?): Request = Request(manager.load(url))

    class Request(private val builder: RequestBuilder<Drawable>) {
        fun V(placeholder: Int): Request = Request(builder.placeholder(placeholder))

        fun u0(view: ImageView?) {
            if (view != null) builder.into(view)
        }
    }

    companion object {
        @JvmStatic
        fun u(fragment: Fragment): b_2 = b_2(Glide.with(fragment))

        @JvmStatic
        fun v(context: Context): b_2 = b_2(Glide.with(context))
    }
}
