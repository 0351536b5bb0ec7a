package message

import io.reactivex.functions.Consumer

/** On each refresh timer tick the message screen loads its message info again. */
class RefreshTimerConsumer(private val fragment: MessageFragment) : Consumer<Long> {
    override fun accept(tick: Long) {
        fragment.loadMessageInfo()
    }
}
