/*
 * Shared no-op error handler that subscribeBy recognises by identity.
 */
package app.subscribe

internal object EmptyOnError : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {}
}
