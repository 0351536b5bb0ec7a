package cache

import model.ValueNode

/**
 * A keyed store of parsed values that can drop everything it holds.
 */
interface Cache {
    fun get(key: String?): ValueNode?

    fun put(key: String?, value: ValueNode?)

    fun release()
}
