// Stand-in for EventBus's org.greenrobot.eventbus.EventBus under the shrunk name xm.c_2 (wraps the served bus): b() = getDefault(), f = post, j = register, l = unregister.
package xm

import org.greenrobot.eventbus.EventBus

class c_2(@JvmField val bus: EventBus) {
    fun f(event: Any) = bus.post(event)

    fun j(subscriber: Any) = bus.register(subscriber)

    fun l(subscriber: Any) = bus.unregister(subscriber)

    fun removeStickyEvent(event: Any): Boolean = bus.removeStickyEvent(event)

    companion object {
        private val default = c_2(EventBus.getDefault())

        @JvmStatic
        fun b(): c_2 = default
    }
}
