package app.rx

import app.util.RxSchedulers
import io.reactivex.Observable

/** Work on io, results on the main thread. */
object RxHelper {

    @JvmStatic
    fun <T> schedule(observable: Observable<T>): cl.b_2<T> = RxSchedulers.applySchedulers(observable)
}
