package observable

import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Never fails: each upstream value comes as a successful kd.d, and an upstream error as one kd.d
 * carrying the exception (b), followed by completion.
 */
class ResultObservable<T>(private val upstream: ObservableSource<T>) : cl.b_2<kd.d<T>>() {

    override fun subscribeActual(observer: Observer<in kd.d<T>>) {
        upstream.subscribe(object : Observer<T> {
            override fun onSubscribe(d: Disposable) {
                observer.onSubscribe(d)
            }

            override fun onNext(t: T) {
                observer.onNext(kd.d(t))
            }

            override fun onError(e: Throwable) {
                observer.onNext(kd.d.error(e, null))
                observer.onComplete()
            }

            override fun onComplete() {
                observer.onComplete()
            }
        })
    }
}
