/*
 * Wraps a no-argument action and runs it unchanged each time it is invoked.
 */
package chat

class PermissionGrantedAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
