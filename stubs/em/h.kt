// Stand-in for Kotlin stdlib's StringsKt__StringsKt under its shrunk name em.h: P = indexOf(other, startIndex, ignoreCase), T = regionMatchesImpl.
package em

object h {
    @JvmStatic
    fun P(receiver: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean): Int =
        receiver.indexOf(other, startIndex, ignoreCase)

    @JvmStatic
    fun T(receiver: CharSequence, thisOffset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean {
        if (otherOffset < 0 || thisOffset < 0 || thisOffset > receiver.length - length || otherOffset > other.length - length) {
            return false
        }
        for (index in 0 until length) {
            if (!receiver[thisOffset + index].equals(other[otherOffset + index], ignoreCase)) return false
        }
        return true
    }
}
