// Stand-in for Kotlin stdlib's kotlin.collections.IntIterator under its shrunk name wl.k_2: a() = nextInt().
package wl

abstract class k_2 : Iterator<Int> {
    abstract fun a(): Int

    final override fun next(): Int = a()
}
