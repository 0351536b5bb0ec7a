package app.ui

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer of one API call: the answer goes to onSuccess, a failure to onError with its message.
 */
abstract class ApiObserver<T> : Observer<T> {

    abstract fun onSuccess(response: T)

    abstract fun onError(e: Throwable, msg: String)

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onError(e, e.message ?: "")
    }

    override fun onComplete() {
    }
}
