/*
 * A no-argument callback with an empty body, used where a dismiss action must be supplied.
 */
package app.medical

object NoopDismissAction : Function0<Unit> {

    override fun invoke() {
    }
}
