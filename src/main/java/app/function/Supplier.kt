/*
 * Zero-argument source of a value, read by calling get.
 */
package app.function

interface Supplier<R> {
    fun get(): R
}
