package call

import http.RequestBuilder
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * Runs the request on subscribe and emits its answer (a kd.d, failure included), then completes.
 */
class CallObservable<T>(private val request: RequestBuilder<T>) : cl.b_2<kd.d<T>>() {

    override fun subscribeActual(observer: Observer<in kd.d<T>>) {
        val disposable = Disposables.empty()
        observer.onSubscribe(disposable)
        val response = request.execute()
        if (disposable.isDisposed) return
        observer.onNext(response)
        if (!disposable.isDisposed) observer.onComplete()
    }
}
