// Stand-in for RichText under its second shrunk name c.l0.c.f_2: l(context) sets up the cache dirs, h(html) starts a
// config builder (c(w, h).b(textView) renders), r() empties the caches.
package c.l0.c

import android.content.Context
import java.io.File

object f_2 {
    @JvmStatic
    fun l(context: Context) {
        if (ok.b_2.d != null) return
        val base = context.externalCacheDir ?: context.cacheDir ?: return
        ok.b_2.d = base
        val dir = File(base, "_rt").apply { mkdirs() }
        ok.b_2.g = File(dir, "_s").apply { mkdirs() }
        ok.b_2.h = File(dir, "_t").apply { mkdirs() }
    }

    @JvmStatic
    fun h(html: String?): nk.d.b_2 = nk.d.b_2(html, 1)

    @JvmStatic
    fun r() {
        ok.b_2.a_2.a.a.e(-1)
        ok.b_2.a_2.a.b.e(-1)
        nk.e_2.b_2.a.a.e(-1)
    }
}
