// Stand-in for Kotlin stdlib's kotlin.ranges.IntRange under the shrunk name app.range.c_2: d = Companion, e = EMPTY.
package app.range

class c_2(start: Int, endInclusive: Int) : bm.a_2(start, endInclusive, 1) {
    companion object d {
        @JvmField
        val e = c_2(1, 0)
    }
}
