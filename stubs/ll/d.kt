// Stand-in for RxJava 2's ObservableDoOnEach under its shrunk name ll.d: (source, onNext, onError, onComplete, onAfterTerminate).
package ll

import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class d<T>(
    private val source: ObservableSource<T>,
    private val onNext: Consumer<in T>,
    private val onError: Consumer<in Throwable>,
    private val onComplete: Action,
    private val onAfterTerminate: Action
) : cl.b_2<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        io.reactivex.Observable.wrap(source)
            .doOnNext(onNext)
            .doOnError(onError)
            .doOnComplete(onComplete)
            .doAfterTerminate(onAfterTerminate)
            .subscribe(observer)
    }
}
