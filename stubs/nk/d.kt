// Stand-in for RichText's RichTextConfig under its shrunk name nk.d (built from nk.d.b_2): source text, type
// (1 = html), image getter (c), downloader (g) and the image width bound (d_3; e is the height bound).
package nk

import android.widget.TextView

class d(build: b_2, @Suppress("UNUSED_PARAMETER") extra: Any?) {
    @JvmField
    val source: String? = build.source

    @JvmField
    val type: Int = build.type

    @JvmField
    val c: tk.h? = build.c

    @JvmField
    val g: tk.j_2? = build.g

    @JvmField
    val d_3: Int = build.d_3

    @JvmField
    val e: Int = build.e

    /** RichTextConfigBuild: b_2(source, type); c(width, height) sets the bounds, b(textView) renders into it. */
    class b_2(@JvmField val source: String?, @JvmField val type: Int) {
        @JvmField
        var c: tk.h? = null

        @JvmField
        var g: tk.j_2? = null

        @JvmField
        var d_3: Int = Int.MAX_VALUE

        @JvmField
        var e: Int = Int.MIN_VALUE

        fun c(width: Int, height: Int): b_2 = apply {
            d_3 = width
            e = height
        }

        fun b(textView: TextView): c_2 {
            if (c == null) c = tk.h()
            val richText = c_2(d(this, null), textView)
            c_2.a_2(richText, textView).execute()
            return richText
        }
    }
}
