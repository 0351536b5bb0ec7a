/*
 * Shared no-op value handler that subscribeBy recognises by identity.
 */
package app.subscribe

internal object EmptyOnNext : (Any) -> Unit {
    override fun invoke(v: Any) {}
}
