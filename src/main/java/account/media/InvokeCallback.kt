/*
 * Wraps a lambda as a function object that runs it when invoked.
 */
package account.media

class InvokeCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
