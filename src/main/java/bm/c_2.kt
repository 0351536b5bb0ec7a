package bm

class c_2(start: Int, endInclusive: Int) : a_2(start, endInclusive, 1) {
    /**
     * Checks whether the range is empty. 返回 `true` if the range is empty.
     */
    override fun isEmpty(): Boolean = a > b

    /**
     * All empty ranges are equal whatever their bounds, so 1..0 equals 5..2, and both hash to -1.
     */
    override fun equals(other: Any?): Boolean =
        other is c_2 && (isEmpty() && other.isEmpty() ||
                a == other.a && b == other.b)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * a + b)

    override fun toString(): String  = "$a..$b"

    companion object {
        /** An empty range of values of type Int. */
        val e: c_2 = c_2(1, 0)
    }
}
