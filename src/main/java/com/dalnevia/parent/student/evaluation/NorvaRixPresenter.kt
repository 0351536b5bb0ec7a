/*
 * Fetches one page of daily evaluations with showLoading off and passes the view a mutable list,
 * empty on a null body, along with the caller's isRefresh flag.
 */
package com.dalnevia.parent.student.evaluation

import com.dalnevia.parent.core.mvp.BasePresenter

/** 每日评价: one page of the baby's daily evaluations. */
class NorvaRixPresenter(private val view: NorvaRixView) : BasePresenter() {

    fun obtainNorvaRix(page: Int, pageSize: Int, isRefresh: Boolean) {
        request(view, accountApi.getDailyEvaluations(page, pageSize), showLoading = false) { data ->
            view.obtainNorvaRixSuccess(data.orEmpty().toMutableList<com.dalnevia.parent.model.mine.NorvaRix?>(), isRefresh)
        }
    }
}
