// Stand-in for Kotlin stdlib's SynchronizedLazyImpl under its shrunk name vl.c_2: (initializer, lock, default mask).
package vl

class c_2<T>(initializer: yl.a_2<T>, lock: Any?, mask: Int) : a_2<T> {
    private val delegate: Lazy<T> = lazy(lock ?: Any()) { initializer.b() }

    override val value: T
        get() = delegate.value

    override fun isInitialized(): Boolean = delegate.isInitialized()

    override fun toString(): String = delegate.toString()
}
