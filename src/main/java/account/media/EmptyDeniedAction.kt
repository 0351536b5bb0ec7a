/*
 * Shared no-argument callback whose invocation does nothing; SaveImageClickAction passes it as the
 * first callback to the storage rationale.
 */
package account.media

internal object EmptyDeniedAction : () -> Unit {

    override fun invoke() { }
}
