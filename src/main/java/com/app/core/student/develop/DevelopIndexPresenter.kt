/*
 * Issues the account request of loadDevelopIndex and passes its data to the view unless it is
 * null.
 */
package com.app.core.student.develop

import com.dalnevia.parent.core.mvp.BasePresenter

/** 发展指数: the baby's development data. */
class DevelopIndexPresenter(private val view: DevelopIndexView) : BasePresenter() {

    fun loadDevelopIndex() {
        request(view, accountApi.clearCache()) { data ->
            data?.let { view.obtainDevelopIndexInfoSuccess(it) }
        }
    }
}
