/*
 * Static string helpers. K compares a region of one string with a region of another and can ignore
 * case. L replaces every occurrence of oldValue with newValue, using h.P to find each match.
 */
package em

open class f_2 : e_2() {

    companion object {
        @JvmStatic
        fun K(receiver: String, thisOffset: Int, other: String, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean {
            // A true ignoreCase uses the five-argument regionMatches; false uses the
            // four-argument, case-sensitive overload.
            return if (ignoreCase) (receiver as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length) else (receiver as java.lang.String).regionMatches(thisOffset, other, otherOffset, length)
        }

        @JvmStatic
        fun L(receiver: String, oldValue: String, newValue: String, ignoreCase: Boolean, defaultMask: Int): String {
            var ignore = ignoreCase
            // Bit 4 of the mask means ignoreCase was not passed
            if ((defaultMask and 4) != 0) {
                ignore = false
            }
            // With no match at all, the receiver is returned unchanged.
            var index = h.P(receiver, oldValue, 0, ignore)
            if (index < 0) return receiver

            // The step is at least 1, so an empty oldValue still moves the search forward.
            val increment = if (oldValue.length >= 1) oldValue.length else 1
            // This is only the starting capacity. A match means oldValue fits in receiver, so a
            // negative sum can come only from Int overflow.
            val capacity = receiver.length + newValue.length - oldValue.length
            if (capacity < 0) throw OutOfMemoryError()
            val result = StringBuilder(capacity)
            var lastIndex = 0
            do {
                result.append(receiver, lastIndex, index).append(newValue)
                lastIndex = index + oldValue.length
                // A match at the very end can only come from an empty oldValue; stopping here
                // prevents a search past the end.
                if (index >= receiver.length) break
                index = h.P(receiver, oldValue, index + increment, ignore)
            } while (index > 0)
            // Appends the text after the last match.
            return result.append(receiver, lastIndex, receiver.length).toString()
        }
    }
}
