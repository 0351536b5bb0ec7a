package rx

import app.util.RxSchedulers
import io.reactivex.Observable

/** Work on io, results on the main thread. */
object RxUtils {

    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): cl.b_2<T> = RxSchedulers.applySchedulers(observable)
}
