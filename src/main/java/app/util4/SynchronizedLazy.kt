/*
 * Lazy value whose initializer runs at most once, under a lock on the instance itself. The result
 * is kept in a volatile field, and the value counts as unset while _value is still x1.a_2. Once
 * set, reads skip the lock.
 */
package app.util4

import java.io.Serializable

class SynchronizedLazy<T>(initializer: (() -> T)?, lock: Any?, flags: Int) : Lazy<T>, Serializable {

    private var initializer: (() -> T)? = initializer
    @Volatile
    private var _value: Any? = x1.a_2

    // The instance itself is always the lock; the lock and flags arguments are not used
    private val lock = this

    override val value: T
        get() {
            // Fast path: a plain volatile read with no lock once the value exists.
            val _v1 = _value
            if (_v1 !== x1.a_2) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                // Rechecked under the lock so that a thread that lost the race returns the stored
                // value instead of running the initializer again.
                if (_v2 !== x1.a_2) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, _value stays x1.a_2 and the next read tries
                    // again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer releases whatever it captured.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== x1.a_2

    override fun toString(): String = if (_value !== x1.a_2) value.toString() else "Lazy value not initialized yet."
}
