package account.media

/** Runs the save once the storage permissions are granted. */
class SaveOnGrantedAction(private val save: () -> Unit) : () -> Unit {
    override fun invoke() {
        save()
    }
}
