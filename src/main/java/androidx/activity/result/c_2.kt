package androidx.activity.result

import com.dalnevia.parent.model.ApiResult
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The app's API observer: W(response) when the answer arrived and its envelope's code is 0,
 * V(e, msg) for a failed call or an error envelope (msg = the server's msg).
 * d / b / a are onSubscribe / onError / onComplete under their shrunk names.
 */
abstract class c_2<T> : Observer<kd.d<T>> {

    final override fun onSubscribe(d: Disposable) {
        d(d)
    }

    open fun d(d: Disposable) {
    }

    override fun onNext(t: kd.d<T>) {
        val failure = t.b
        if (failure != null) {
            V(failure, failure.message ?: "")
            return
        }
        val body: Any? = t.a
        if (body is ApiResult<*> && body.code != 0) {
            V(ApiException(body.code, body.msg), body.msg)
            return
        }
        W(t)
    }

    final override fun onError(e: Throwable) {
        b(e)
    }

    open fun b(e: Throwable) {
        V(e, e.message ?: "")
    }

    final override fun onComplete() {
        a()
    }

    open fun a() {
    }

    /** Error: a failed call or an envelope whose code is not 0. */
    open fun V(e: Throwable, msg: String) {
        onError(e, msg)
    }

    /** Success: the envelope's code is 0. */
    open fun W(response: kd.d<T>) {
        onSuccess(response)
    }

    /** The same error under its readable name, for observers that override it instead of V. */
    open fun onError(e: Throwable, msg: String) {
        onFailure(e, msg)
    }

    /** The error under its other readable names. */
    open fun onFailure(e: Throwable, msg: String) {
        onRequestFailed(e, msg)
    }

    open fun onRequestFailed(e: Throwable, msg: String) {
    }

    /** The same success under its readable names, for observers that override one instead of W. */
    open fun onSuccess(response: kd.d<T>) {
        onResponse(response)
    }

    open fun onResponse(response: kd.d<T>) {
        onRequestSucceeded(response)
    }

    open fun onRequestSucceeded(response: kd.d<T>) {
    }

    /** An error envelope: the server's code and msg. */
    class ApiException(val code: Int, msg: String) : RuntimeException(msg)
}
