package com.dalnevia.parent.core.mvp

import androidx.lifecycle.Lifecycle

/**
 * What a presenter may do with its page: show and hide the loading dialog, show a message, and
 * bind its calls to the page's lifecycle.
 */
interface MvpView<T> {

    fun showLoading()

    /** Hides the loading dialog; [action] runs once it is gone. */
    fun hideLoading(action: Runnable?)

    fun showMessage(message: String?)

    fun lifecycleProvider(): c.h0.b.b_2<Lifecycle.Event>
}
