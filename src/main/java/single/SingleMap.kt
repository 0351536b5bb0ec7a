package single

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** The value of [source] passed through [mapper]; an error of either ends the single with that error. */
class SingleMap<T, R>(
    private val source: SingleSource<out T>,
    private val mapper: Function<in T, out R>
) : Single<R>() {

    override fun subscribeActual(observer: SingleObserver<in R>) {
        Single.wrap(source).map { value -> mapper.apply(value) as R }.subscribe(observer)
    }
}
