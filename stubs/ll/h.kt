// Stand-in for RxJava 2's ObservableFromIterable under its shrunk name ll.h (Observable.fromIterable(list)).
package ll

import io.reactivex.Observable
import io.reactivex.Observer

class h<T>(private val source: Iterable<T>) : cl.b_2<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        Observable.fromIterable(source).subscribe(observer)
    }
}
