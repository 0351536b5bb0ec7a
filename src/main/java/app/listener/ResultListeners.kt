package app.listener

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** Steps shared by result chains. */
object ResultListeners {
    /** Hands each result on unchanged. */
    @JvmField
    val passThrough: Function<String, ObservableSource<String>> = Function { Observable.just(it) }
}
