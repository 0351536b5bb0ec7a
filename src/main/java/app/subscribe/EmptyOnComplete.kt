/*
 * Shared no-op completion handler that subscribeBy recognises by identity.
 */
package app.subscribe

internal object EmptyOnComplete : () -> Unit {
    override operator fun invoke() {}
}
