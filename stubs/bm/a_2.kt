// Stand-in for Kotlin stdlib's kotlin.ranges.IntProgression under its shrunk name bm.a_2: a = first, b = last, c = step.
package bm

open class a_2(start: Int, endInclusive: Int, step: Int) : Iterable<Int> {
    @JvmField
    val a: Int = start

    @JvmField
    val b: Int = lastOf(start, endInclusive, step)

    @JvmField
    val c: Int = step

    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
    }

    open fun isEmpty(): Boolean = if (c > 0) a > b else a < b

    override fun iterator(): Iterator<Int> = b_2(a, b, c)

    override fun equals(other: Any?): Boolean =
        other is a_2 && (isEmpty() && other.isEmpty() || a == other.a && b == other.b && c == other.c)

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * (31 * a + b) + c

    override fun toString(): String = if (c > 0) "$a..$b step $c" else "$a downTo $b step ${-c}"

    private companion object {
        fun mod(x: Int, m: Int): Int = ((x % m) + m) % m

        /** The last value the progression reaches (start + k*step not past the end). */
        fun lastOf(start: Int, end: Int, step: Int): Int = when {
            step > 0 -> if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
            step < 0 -> if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
            else -> end
        }
    }
}
