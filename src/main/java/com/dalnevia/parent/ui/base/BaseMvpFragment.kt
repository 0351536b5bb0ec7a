/*
 * Base fragment that builds its presenter through initPresenter on first access to mPresenter and
 * maps the view callbacks onto the loading dialog, toasts and the base fragment's lifecycle
 * provider.
 */
package com.dalnevia.parent.ui.base

import androidx.lifecycle.Lifecycle
import c.h0.b.b_2
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.core.mvp.MvpView
import com.hjq.toast.ToastUtils

abstract class BaseMvpFragment<P : BasePresenter> : BaseFragment(), MvpView<Any> {
    val mPresenter by lazy {
        initPresenter()
    }

    abstract fun initPresenter(): P

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading(action: Runnable?) {
        hideLoadingDialog(action)
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun showError() {

    }

    override fun showMessage(message: String?) {
        ToastUtils.show(message)
    }

    override fun lifecycleProvider(): b_2<Lifecycle.Event> {
        return mLifecycleProvider
    }


}
