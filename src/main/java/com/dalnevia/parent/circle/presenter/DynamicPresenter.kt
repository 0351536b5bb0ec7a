/*
 * All three calls run without the loading dialog, so paging and praising stay quiet, though a
 * failure's message still goes to the view. Null lists become empty lists, while a praise without
 * data is dropped.
 */
package com.dalnevia.parent.circle.presenter

import com.dalnevia.parent.core.mvp.BasePresenter

/** 班级圈: the class circle posts page by page, today's new items, and praising a post. */
class DynamicPresenter(private val view: DynamicView) : BasePresenter() {

    /**
     * isRefresh only travels back to the view together with the page.
     */
    fun obtainDynamicCircleList(pageNo: Int, pageSize: Int, isRefresh: Boolean) {
        request(view, accountApi.getDynamicCircles(pageNo, pageSize), showLoading = false) { data ->
            view.obtainDynamicCircleListSuccess(data ?: emptyList(), isRefresh)
        }
    }

    fun obtainDailyNewDynamic() {
        request(view, accountApi.getDailyDynamics(), showLoading = false) { data ->
            view.obtainDailyNewDynamicSuccess(data ?: emptyList())
        }
    }

    fun praise(id: Int) {
        request(view, accountApi.getDynamicPraise(id), showLoading = false) { data ->
            data?.let { view.praiseSuccess(it) }
        }
    }
}
