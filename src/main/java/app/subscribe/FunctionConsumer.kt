/*
 * Wraps a one-argument lambda so that a(t) passes t to it; subscribeBy uses it for onNext and
 * onError.
 */
package app.subscribe

internal class FunctionConsumer<T>(val block: (T) -> Unit) : gl.c_2<T> {

    override fun a(t: T) = block(t)
}
