// Stand-in for RxJava 2's SingleFlatMap under its shrunk name ml.a_2 (single.flatMap(mapper)); g0() = toObservable().
package ml

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class a_2<T, R>(
    private val source: SingleSource<out T>,
    private val mapper: Function<in T, R>
) : Single<Any?>() {

    /** The mapper may answer a SingleSource, an ObservableSource (first item) or a plain value. */
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any?>) {
        Single.wrap(source as SingleSource<T>).flatMap { t ->
            when (val r = mapper.apply(t)) {
                is SingleSource<*> -> r as SingleSource<Any?>
                is io.reactivex.ObservableSource<*> -> io.reactivex.Observable.wrap(r as io.reactivex.ObservableSource<Any?>).firstOrError()
                else -> Single.just(r as Any)
            }
        }.subscribe(observer)
    }

    /** toObservable() */
    @Suppress("UNCHECKED_CAST")
    fun g0(): cl.b_2<Any> = cl.b_2.wrap(toObservable() as io.reactivex.Observable<Any>)
}
