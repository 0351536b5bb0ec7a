// Stand-in for RichText's text cache under its shrunk name nk.e_2: the shared instance (b_2.a) keeps generated rich
// texts by source in an LRU cache (a); a.e(-1) empties it.
package nk

import ok.b_2.Cache

class e_2 private constructor() {

    @JvmField
    val a = Cache<String, CharSequence>(16)

    object b_2 {
        @JvmField
        val a = e_2()
    }
}
