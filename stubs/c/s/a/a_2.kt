// Stand-in for LiveEventBus under the shrunk name c.s.a.a_2: b(key) = the channel of that name; on a channel b(value) posts to every observer on the main thread and a(observer) observes the values posted from then on.
package c.s.a

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer

object a_2 {
    private val channels = HashMap<String, Channel>()

    @JvmStatic
    fun b(key: String): Channel = synchronized(channels) { channels.getOrPut(key) { Channel(key) } }

    class Channel(@JvmField val key: String) {
        private val observers = ArrayList<Observer<Any?>>()
        private val main = Handler(Looper.getMainLooper())

        /** observeForever */
        fun a(observer: Observer<Any?>) {
            synchronized(observers) { observers.add(observer) }
        }

        fun removeObserver(observer: Observer<Any?>) {
            synchronized(observers) { observers.remove(observer) }
        }

        /** post */
        fun b(value: Any?) {
            val deliver = Runnable {
                val current = synchronized(observers) { ArrayList(observers) }
                current.forEach { it.onChanged(value) }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else main.post(deliver)
        }
    }
}
