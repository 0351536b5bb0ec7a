package future

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

/**
 * Turns callback-style work into a ListenableFuture: getFuture hands the Resolver a Completer,
 * and the Resolver completes it when the work is done.
 */
class FutureAdapter private constructor() {

    interface Resolver<T> {
        /** Starts the work; the returned object only labels the future in toString. */
        fun attachCompleter(completer: Completer<T>): Any?
    }

    class Completer<T> internal constructor(private val delegate: CallbackToFutureAdapter.Completer<T>) {
        fun set(value: T?): Boolean = delegate.set(value)

        fun setException(t: Throwable): Boolean = delegate.setException(t)

        fun setCancelled(): Boolean = delegate.setCancelled()

        fun addCancellationListener(runnable: Runnable, executor: java.util.concurrent.Executor) =
            delegate.addCancellationListener(runnable, executor)
    }

    companion object {
        @JvmStatic
        fun <T> getFuture(resolver: Resolver<T>): ListenableFuture<T> =
            CallbackToFutureAdapter.getFuture { completer -> resolver.attachCompleter(Completer(completer)) }
    }
}
