// Stand-in for RichText under its shrunk name nk.c_2: holds the config and (weakly) the target TextView; the inner
// task a_2 turns the HTML into a Spanned off the main thread (images through the config's getter) and sets it.
// l = shared objects by class name (downloaders).
package nk

import android.os.AsyncTask
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import java.lang.ref.WeakReference

class c_2(@JvmField val config: d, textView: TextView) {

    @JvmField
    val d: WeakReference<TextView> = WeakReference(textView)

    fun generate(textView: TextView): CharSequence {
        val source = config.source ?: return ""
        if (config.type != 1) return source
        e_2.b_2.a.a.get(source)?.let { return it }
        val getter = config.c ?: tk.h()
        val imageGetter = Html.ImageGetter { src -> getter.a(src, config.g, config.d_3, textView) }
        val spanned = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT, imageGetter, null)
        else @Suppress("DEPRECATION") Html.fromHtml(source, imageGetter, null)
        e_2.b_2.a.a.put(source, spanned)
        return spanned
    }

    @Suppress("DEPRECATION")
    class a_2(private val richText: c_2, textView: TextView) : AsyncTask<Void, Void, CharSequence>() {
        private val target = WeakReference(textView)

        override fun doInBackground(vararg params: Void?): CharSequence? {
            val view = target.get() ?: return null
            return richText.generate(view)
        }

        override fun onPostExecute(result: CharSequence?) {
            val view = target.get() ?: return
            if (result == null) return
            view.text = result
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {
        @JvmField
        val l = HashMap<String, Any?>()
    }
}
