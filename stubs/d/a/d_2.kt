// Stand-in for RxJava 2's io.reactivex.Observable under a second shrunk name d.a.d_2: static I = timer, i = compose, B = subscribe(onNext).
package d.a

import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

abstract class d_2<T> : cl.b_2<T>() {

    fun <R> i(transformer: ObservableTransformer<in T, out R>): d_2<R> = from(compose(transformer))

    fun B(onNext: Consumer<in T>): Disposable = subscribe(onNext)

    companion object {
        @JvmStatic
        fun <T> from(source: ObservableSource<T>): d_2<T> =
            if (source is d_2<T>) source else object : d_2<T>() {
                override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
            }

        @JvmStatic
        fun I(delay: Long, unit: TimeUnit): d_2<Long> = from(Observable.timer(delay, unit))
    }
}
