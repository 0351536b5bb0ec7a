/*
 * Serializable holder of two values with value-based equals and hashCode, printed as "(first,
 * second)".
 */
package app.util4

import java.io.Serializable

/**
 * Serializing a Pair succeeds only when both values are themselves serializable.
 */
class Pair<A, B>(val first: A, val second: B) : Serializable {

    override fun toString(): String{
        return "($first, $second)"
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair<*, *>) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        // Null members hash as 0; for example, Pair(null, null) hashes to 0.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }
}
