/*
 * A no-op action, with one shared instance exposed to Java as a static field.
 */
package chat

class ShowNothingAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val instance = ShowNothingAction()
    }
}
