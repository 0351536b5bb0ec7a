/*
 * Shared no-argument callback whose invocation does nothing; RequestStoragePermissionAction wraps
 * it in the permission result listener.
 */
package account.media

internal object EmptyGrantedAction : () -> Unit {

    override fun invoke() { }
}
