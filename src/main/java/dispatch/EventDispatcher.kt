package dispatch

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps listeners of type L and delivers each Event to all of them.
 */
class EventDispatcher<L : Any> {

    /** One event; sendTo delivers it to one listener. */
    interface Event {
        fun sendTo(o: Any?)
    }

    private val listeners = CopyOnWriteArrayList<L>()

    fun addListener(listener: L) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    fun dispatch(event: Event) {
        for (listener in listeners) event.sendTo(listener)
    }
}
