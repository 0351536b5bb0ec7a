/*
 * Iterates over an array without changing it: index points at the next element, next moves it
 * forward, and remove always throws.
 */
package reflect

import java.util.Iterator
import java.util.NoSuchElementException

class ArrayIterator<T>(@JvmField val items: Array<T>) : Iterator<T> {
    @JvmField
    var index = 0

    override fun hasNext(): Boolean = index < items.size

    override fun next(): T {
        try {
            return items[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed next leaves index at items.size, and hasNext keeps
            // returning false.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
