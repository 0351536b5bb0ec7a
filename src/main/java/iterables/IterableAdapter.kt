/*
 * Exposes an IteratorProvider as an Iterable by handing iterator() straight to it.
 */
package iterables

class IterableAdapter(@JvmField val source: IteratorProvider<*>) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return source.iterator()
    }
}
