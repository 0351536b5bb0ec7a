package media

/**
 * Takes a prepared source's duration and seekability. A change is passed on to [onInfoChanged];
 * a repeat of the same values is dropped.
 */
class ListenerImpl(private val onInfoChanged: ((Long, Boolean) -> Unit)? = null) {

    var durationUs = Long.MIN_VALUE + 1
        private set
    var isSeekable = false
        private set
    private var hasInfo = false

    fun onPrepared(durationUs: Long, isSeekable: Boolean) {
        if (hasInfo && this.durationUs == durationUs && this.isSeekable == isSeekable) {
            return
        }
        this.durationUs = durationUs
        this.isSeekable = isSeekable
        hasInfo = true
        onInfoChanged?.invoke(durationUs, isSeekable)
    }
}
