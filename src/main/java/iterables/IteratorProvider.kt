/*
 * Declares an operator iterator(), so any implementer can be looped over with for.
 */
package iterables

interface IteratorProvider<T> {
    operator fun iterator(): Iterator<T>
}
