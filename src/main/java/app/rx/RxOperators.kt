package app.rx

import io.reactivex.ObservableTransformer

/** Operators applied to an API call's Observable before it is bound to a lifecycle and scheduled. */
object RxOperators {
    /** The default: the call's items pass on as they are; threading is added later by RxSchedulers. */
    @JvmField
    val DEFAULT: ObservableTransformer<Any?, Any?> = ObservableTransformer { upstream -> upstream }
}
