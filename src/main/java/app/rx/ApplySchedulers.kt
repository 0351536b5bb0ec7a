package app.rx

import app.util.RxSchedulers
import io.reactivex.Observable

/** Work on io, results on the main thread. */
fun <T> Observable<T>.applySchedulers(): cl.b_2<T> = RxSchedulers.applySchedulers(this)
