/*
 * Iterates Int values from start by step, stopping once the returned value equals end.
 */
package bm

class b_2(start: Int, end: Int, step: Int) : wl.k_2() {
    val a: Int = step
    val b: Int = end
    /**
     * Empty unless step points toward end: (1,3,1) gives true, (3,1,1) gives false.
     */
    var c: Boolean = if (step > 0) start <= end else start >= end
    var d: Int = if (c) start else end

    override fun hasNext(): Boolean = c

    override fun a(): Int {
        val value = d
        if (value == b) {
            if (!c) throw kotlin.NoSuchElementException()
            c = false
        } else {
            d = value + a
        }
        return value
    }
}
