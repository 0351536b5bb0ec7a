package app

/**
 * Confirm action of a dialog whose button only closes it: nothing more happens.
 */
object CancelDialogAction : Runnable {
    override fun run() {}
}
