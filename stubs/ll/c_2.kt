// Stand-in for RxJava 2's ObservableCreate under its shrunk name ll.c_2 (Observable.create(source)); nested a_2 = CreateEmitter with d = onNext, b = onComplete.
package ll

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Cancellable
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

class c_2<T>(private val source: ObservableOnSubscribe<T>) : cl.b_2<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        val emitter = a_2(observer)
        observer.onSubscribe(emitter)
        try {
            source.subscribe(emitter)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            emitter.onError(e)
        }
    }

    class a_2<T>(private val observer: Observer<in T>) : ObservableEmitter<T>, Disposable {
        private val resource = AtomicReference<Disposable?>()
        @Volatile
        private var disposed = false

        /** onNext */
        fun d(t: T) = onNext(t)

        /** onComplete */
        fun b() = onComplete()

        /**
         * A null value is passed on to the observer in this stub. RxJava's emitter signals a
         * NullPointerException through onError instead.
         */
        override fun onNext(value: T) {
            if (!disposed) observer.onNext(value)
        }

        override fun onError(error: Throwable) {
            if (!tryOnError(error)) RxJavaPlugins.onError(error)
        }

        override fun tryOnError(t: Throwable): Boolean {
            if (disposed) return false
            try {
                observer.onError(t)
            } finally {
                dispose()
            }
            return true
        }

        override fun onComplete() {
            if (!disposed) {
                try {
                    observer.onComplete()
                } finally {
                    dispose()
                }
            }
        }

        override fun setDisposable(d: Disposable?) {
            resource.getAndSet(d)?.dispose()
        }

        override fun setCancellable(c: Cancellable?) {
            setDisposable(if (c == null) null else object : Disposable {
                @Volatile
                var done = false
                override fun dispose() {
                    if (!done) {
                        done = true
                        c.cancel()
                    }
                }

                override fun isDisposed() = done
            })
        }

        /**
         * This returns the emitter itself, so calls from several threads are not serialized.
         * RxJava wraps the emitter in a SerializedEmitter.
         */
        override fun serialize(): ObservableEmitter<T> = this

        override fun dispose() {
            disposed = true
            resource.getAndSet(null)?.dispose()
        }

        override fun isDisposed() = disposed
    }
}
