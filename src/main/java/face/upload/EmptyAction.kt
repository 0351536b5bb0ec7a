/*
 * A no-argument function whose invoke does nothing; PermissionRequester passes it.
 */
package face.upload

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
