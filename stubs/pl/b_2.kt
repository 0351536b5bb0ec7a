// Stand-in for RxJava 2's io.reactivex.internal.util.AtomicThrowable under its shrunk name pl.b_2: a(t) = addThrowable, b() = terminate.
package pl

import io.reactivex.internal.util.AtomicThrowable

class b_2 {
    private val errors = AtomicThrowable()

    fun a(t: Throwable): Boolean = errors.addThrowable(t)

    fun b(): Throwable? = errors.terminate()
}
