/*
 * A no-argument function object whose invoke does nothing at all.
 */
package face.upload

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
