package media

/** A source that loads in steps; its [Callback] is asked to continue loading. */
interface Sequenceable {
    interface Callback {
        fun onContinueLoading(source: Loader)
    }
}
