package source

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import stream.FileSaver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An Observable that runs a FileSaver on subscribe; the saver reports through a SourceEmitter
 * (emit = onNext, complete = onComplete), and what it throws becomes onError.
 */
class CreateSource<T>(private val saver: FileSaver) : cl.b_2<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        val emitter = SourceEmitter(observer)
        observer.onSubscribe(emitter)
        try {
            saver.save(emitter)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            emitter.error(e)
        }
    }

    /** [T] is what the observer takes; emit casts its value to it. */
    class SourceEmitter<T>(private val observer: Observer<in T>) : stream.Emitter, Disposable {
        private val disposed = AtomicBoolean(false)

        fun emit(value: Any?) {
            if (value == null) {
                error(NullPointerException("emit called with null"))
                return
            }
            @Suppress("UNCHECKED_CAST")
            if (!isDisposed) observer.onNext(value as T)
        }

        fun complete() {
            if (disposed.compareAndSet(false, true)) observer.onComplete()
        }

        fun error(e: Throwable) {
            if (disposed.compareAndSet(false, true)) observer.onError(e) else RxJavaPlugins.onError(e)
        }

        override fun dispose() {
            disposed.set(true)
        }

        override fun isDisposed(): Boolean = disposed.get()
    }
}
