/*
 * Does nothing when invoked, filling a slot that requires a no-argument callback.
 */
package app.medical

object NoopClickAction : Function0<Unit> {

    override fun invoke() {
    }
}
