/*
 * The loading dialog shows only for a refresh, so loading more pages happens quietly; a null page
 * reaches the view as an empty mutable list.
 */
package com.dalnevia.parent.circle.mvp.expertmore

import com.dalnevia.parent.core.mvp.BasePresenter

/** 更多专家: the experts, page by page. */
class ExpertMorePresenter(private val view: ExpertMoreView) : BasePresenter() {

    fun obtainExpertList(pageNo: Int, pageSize: Int, refresh: Boolean) {
        request(view, accountApi.getExperts(pageNo, pageSize), showLoading = refresh) { data ->
            view.obtainExpertListSuccess(data?.toMutableList() ?: mutableListOf(), refresh)
        }
    }
}
