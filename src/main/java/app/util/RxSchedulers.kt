package app.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Work on the io scheduler, results on the main thread.
 */
object RxSchedulers {

    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): cl.b_2<T> =
        cl.b_2.wrap(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))

    @JvmStatic
    fun <T> ioToMain(observable: Observable<T>): cl.b_2<T> = applySchedulers(observable)

    /** Subscribes on io only; the results stay on the io thread. */
    @JvmStatic
    fun <T> subscribeOnIo(observable: Observable<T>): cl.b_2<T> =
        cl.b_2.wrap(observable.subscribeOn(Schedulers.io()))

    @JvmStatic
    fun <T> runOnIo(observable: Observable<T>): cl.b_2<T> = applySchedulers(observable)
}
