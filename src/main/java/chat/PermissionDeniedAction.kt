package chat

/** The user declined to open the settings: nothing is requested. */
object PermissionDeniedAction : () -> Unit {
    override fun invoke() {
    }
}
