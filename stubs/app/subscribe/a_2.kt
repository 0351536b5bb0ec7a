// Stand-in for RxKotlin's SubscribersKt under the shrunk name app.subscribe.a_2: a(...) = subscribeBy$default (mask bit 1 = default onError, 2 = default onComplete, 4 = default onNext).
package app.subscribe

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

object a_2 {
    @JvmStatic
    fun <T : Any> a(
        observable: Observable<T>,
        onError: ((Throwable) -> Unit)?,
        onComplete: (() -> Unit)?,
        onNext: ((T) -> Unit)?,
        mask: Int
    ): Disposable = observable.subscribeBy(
        onError = if (mask and 1 != 0 || onError == null) { e: Throwable -> io.reactivex.plugins.RxJavaPlugins.onError(e) } else onError,
        onComplete = if (mask and 2 != 0 || onComplete == null) ({}) else onComplete,
        onNext = if (mask and 4 != 0 || onNext == null) { _: T -> } else onNext
    )
}
