/*
 * Passes three callbacks on to the given view contract. d() calls hideLoading, b() calls super and
 * then postRunnable, and a() calls postRunnable.
 */
package app.ui

import app.mvp.ViewContract

abstract class ViewObserver<T>(val view: ViewContract<Any>) : androidx.activity.result.c_2<T>() {
    override fun d(d: el.b_2) {
        view.hideLoading()
    }

    override fun b(e: Throwable) {
        super.b(e)
        view.postRunnable()
    }

    override fun a() {
        view.postRunnable()
    }
}
