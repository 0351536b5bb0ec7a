package bus

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus for state events (the same bus as EventBus.getDefault()).
 */
object RxBus {

    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()
}
