// Stand-in for RxJava 2's io.reactivex.Observable under its shrunk name cl.b_2: an Observable with the shrunk members the app calls.
package cl

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

abstract class b_2<T> : Observable<T>() {

    /** compose(transformer) */
    fun <R> e(transformer: ObservableTransformer<in T, out R>): b_2<R> = wrap(compose(transformer))

    /** compose(transformer) with a transformer that keeps the element type (any element type). */
    @Suppress("UNCHECKED_CAST")
    fun transform(transformer: ObservableTransformer<*, *>): b_2<T> =
        wrap(compose(transformer as ObservableTransformer<T, T>))

    /** subscribe(observer); the observer's element type is not checked, as in the shrunk code. */
    @Suppress("UNCHECKED_CAST")
    fun c(observer: Observer<*>) = subscribe(observer as Observer<in T>)

    /** Asynchronous subscribe of an API observer. */
    fun enqueue(observer: Observer<*>) = c(observer)

    /** flatMap(mapper) */
    @JvmName("flatMapSource")
    fun <R> f(mapper: Function<in T, out ObservableSource<out R>>): b_2<R> =
        wrap(flatMap { t -> mapper.apply(t) })

    /** map or flatMap: a mapper that answers an ObservableSource is flattened, any other value is passed on. */
    @Suppress("UNCHECKED_CAST")
    fun <R> f(mapper: Function<in T, R>): b_2<R> =
        wrap(flatMap { t ->
            val r = mapper.apply(t)
            if (r is ObservableSource<*>) r as ObservableSource<R> else Observable.just(r as Any) as ObservableSource<R>
        })

    /** map(mapper) */
    fun <R> g(mapper: Function<in T, out R>): b_2<R> = wrap(map { t -> mapper.apply(t) })

    /** toList() */
    fun m(): Single<MutableList<T>> = toList()

    /** subscribe(onNext, onError, onComplete, onSubscribe) */
    fun j(
        onNext: Consumer<in T>,
        onError: Consumer<in Throwable>,
        onComplete: Action,
        onSubscribe: Consumer<in Disposable>
    ): Disposable = subscribe(onNext, onError, onComplete, onSubscribe)

    companion object {
        /** Wraps any ObservableSource as a b_2. */
        @JvmStatic
        fun <T> wrap(source: ObservableSource<T>): b_2<T> =
            if (source is b_2<T>) source else Wrapped(source)

        /** timer(delay, unit): one 0L after the delay. */
        @JvmStatic
        fun l(delay: Long, unit: TimeUnit): b_2<Long> = wrap(Observable.timer(delay, unit))
    }

    private class Wrapped<T>(private val source: ObservableSource<T>) : b_2<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            source.subscribe(observer)
        }
    }
}
