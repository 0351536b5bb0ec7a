// Stand-in for Kotlin stdlib's CollectionsKt facade under its shrunk name wl.f_2: O(list) = toList(list) (a copy).
package wl

object f_2 {
    @JvmStatic
    fun <T> O(iterable: Iterable<T>?): List<T> = iterable?.toList() ?: emptyList()
}
