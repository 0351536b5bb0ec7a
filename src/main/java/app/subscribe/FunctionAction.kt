/*
 * Wraps a no-argument lambda so that run() invokes it; subscribeBy uses it for onComplete.
 */
package app.subscribe

internal class FunctionAction(val block: () -> Unit) : gl.a_2 {

    override fun run() = block()
}
