// Stand-in for RxLifecycle's LifecycleProvider under the shrunk name wc.b_2: wraps a served provider (e.g. AndroidLifecycle.createLifecycleProvider(owner)); c = bindUntilEvent, d = bindToLifecycle.
package wc

import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class b_2<E>(private val provider: LifecycleProvider<E>) : LifecycleProvider<E> by provider {

    fun <T> c(event: E): LifecycleTransformer<T> = bindUntilEvent(event)

    fun <T> d(): LifecycleTransformer<T> = bindToLifecycle()

    fun <T> filterEvent(event: E): LifecycleTransformer<T> = bindUntilEvent(event)

    fun <T> filterLifecycle(event: E): LifecycleTransformer<T> = bindUntilEvent(event)

    fun filter(event: E): Observable<E> = lifecycle().filter { it == event }

    /** Both a transformer that ends a stream at [event] and a source that emits once at [event] (for takeUntil). */
    fun <T> untilEvent(event: E): UntilEvent<T, E> = UntilEvent(lifecycle().filter { it == event }.take(1))

    /** Subscribes on the io scheduler and observes on the main thread. */
    fun <T> mainScheduler(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    class UntilEvent<T, E>(private val signal: Observable<E>) : ObservableTransformer<T, T>, ObservableSource<E> {
        override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.takeUntil(signal)

        override fun subscribe(observer: Observer<in E>) = signal.subscribe(observer)
    }
}
