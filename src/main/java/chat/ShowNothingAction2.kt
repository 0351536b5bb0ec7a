/*
 * A second no-op action, also with one shared instance exposed as a static field.
 */
package chat

class ShowNothingAction2 : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val instance = ShowNothingAction2()
    }
}
