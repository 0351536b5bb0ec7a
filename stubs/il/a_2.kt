// Stand-in for RxJava 2's io.reactivex.internal.functions.Functions under its shrunk name il.a_2: b = EMPTY_ACTION, c = EMPTY_CONSUMER, d = ON_ERROR_MISSING.
package il

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Action
import io.reactivex.plugins.RxJavaPlugins

object a_2 {
    @JvmField
    val b: Action = Action { }

    @JvmField
    val c: gl.c_2<Any?> = gl.c_2<Any?> { }

    @JvmField
    val d: gl.c_2<Throwable> = gl.c_2<Throwable> { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }
}
