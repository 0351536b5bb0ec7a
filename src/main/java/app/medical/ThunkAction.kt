/*
 * Wraps a no-argument lambda in a function object that runs it when invoked.
 */
package app.medical

class ThunkAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
