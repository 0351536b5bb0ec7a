/*
 * Uses a fast path for one case-sensitive string through h.P. Otherwise it scans each position
 * from startIndex, tries values in list order, and uses f_2.K for String receivers and h.T for
 * other sequences. The earliest position wins, and at one position the earlier list entry wins.
 */
package em

// Finds the first of the strings at or after startIndex and returns its index and length.
internal class g_2(val values: List<String>, val ignoreCase: Boolean) :
    (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(receiver: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val match: Pair<Int, String>? = run {
            // Inside this branch, the size checks below always pass, because size is already known
            // to be 1.
            if (!ignoreCase && values.size == 1) {
                val size = values.size
                if (size == 0) throw NoSuchElementException("List is empty.")
                if (size != 1) throw IllegalArgumentException("List has more than one element.")
                val string = values[0]
                val index = h.P(receiver, string, startIndex, false)
                return@run if (index < 0) null else Pair(index, string)
            }

            // A negative start is clamped to 0, and the range includes receiver.length, so an
            // empty string in values can match at the end.
            val indices: IntProgression = (if (startIndex < 0) 0 else startIndex)..receiver.length
            if (receiver is String) {
                for (index in indices) {
                    // For example, values ["ab","a"] on "xab" fail at 0 and match "ab" at 1,
                    // giving (1, 2). regionMatches returns false when the region would run past
                    // the end.
                    val matchingString = values.firstOrNull { string -> f_2.K(string, 0, receiver, index, string.length, ignoreCase) }
                    if (matchingString != null) return@run Pair(index, matchingString)
                }
            } else {
                for (index in indices) {
                    val matchingString = values.firstOrNull { string -> h.T(string, 0, receiver, index, string.length, ignoreCase) }
                    if (matchingString != null) return@run Pair(index, matchingString)
                }
            }
            null
        }
        // Returns the length of the matched string, not the string itself.
        return if (match != null) Pair(match.first, match.second.length) else null
    }
}
