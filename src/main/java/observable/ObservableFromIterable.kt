package observable

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Emits the items of an Iterable in order, then completes (Observable.fromIterable).
 */
class ObservableFromIterable<T>(private val source: Iterable<T>) : cl.b_2<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        Observable.fromIterable(source).subscribe(observer)
    }
}
