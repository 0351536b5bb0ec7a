// Stand-in for Kotlin stdlib's CollectionsKt facade under a second shrunk name e.k.q (w = toList), plus the extension e.k.w.
package e.k

object q {
    @JvmStatic
    fun <T> w(iterable: Iterable<T>?): List<T> = iterable?.toList() ?: emptyList()
}

/** toList() */
fun <T> Iterable<T>?.w(): List<T> = this?.toList() ?: emptyList()
