// Stand-in for LiveEventBus (com.jeremyliao.liveeventbus.LiveEventBus) under the shrunk name c.s.a.a_2: b(key) = get(key); on it a(observer) = observeForever, b(value) = post.
package c.s.a

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

object a_2 {
    private val channels = HashMap<String, Channel<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> b(key: String): Channel<T> = synchronized(channels) {
        channels.getOrPut(key) { Channel() } as Channel<T>
    }

    class Channel<T> {
        private val data = MutableLiveData<T>()
        private val main = Handler(Looper.getMainLooper())

        /** Observes values posted after this call (not the last one posted before). */
        fun a(observer: (T) -> Unit) {
            val startVersion = version
            main.post {
                var seen = startVersion
                data.observeForever(Observer { value ->
                    if (version > seen) {
                        seen = version
                        observer(value)
                    }
                })
            }
        }

        @Volatile
        private var version = 0

        fun b(value: T) {
            main.post {
                version++
                data.value = value
            }
        }
    }
}
