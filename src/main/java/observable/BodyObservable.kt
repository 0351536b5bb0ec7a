/*
 * Unwraps each upstream kd.d into its value a. The first kd.d that carries an exception in b
 * disposes the upstream and ends the stream with that error. A done flag keeps the downstream to
 * at most one terminal event.
 */
package observable

import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The bodies of the upstream answers; a failed answer becomes onError with its exception.
 */
class BodyObservable<T>(private val upstream: ObservableSource<kd.d<T>>) : cl.b_2<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        upstream.subscribe(object : Observer<kd.d<T>> {
            private var done = false
            private lateinit var upstreamDisposable: Disposable

            override fun onSubscribe(d: Disposable) {
                upstreamDisposable = d
                observer.onSubscribe(d)
            }

            override fun onNext(t: kd.d<T>) {
                // Answers that still arrive after a failure has ended the stream are dropped.
                if (done) return
                val failure = t.b
                if (failure != null) {
                    done = true
                    // Disposing before onError stops upstream work that the failed answer made
                    // useless; done then swallows any later onError or onComplete from upstream.
                    upstreamDisposable.dispose()
                    observer.onError(failure)
                } else {
                    observer.onNext(t.a)
                }
            }

            override fun onError(e: Throwable) {
                if (!done) {
                    done = true
                    observer.onError(e)
                }
            }

            override fun onComplete() {
                if (!done) {
                    done = true
                    observer.onComplete()
                }
            }
        })
    }
}
