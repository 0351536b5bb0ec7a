package media

/** One playable period of a source; its [Callback] hears when the period is prepared. */
interface Period {
    interface Callback : Sequenceable.Callback {
        fun onPrepared(period: Loader)
    }
}
