/*
 * Wraps a lambda as a function object; each invoke runs it once.
 */
package face.upload

internal class ActionInvoker(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
