/*
 * Both calls deliver only a non-null answer; a successful answer without data never reaches the
 * view. Praising runs without the loading dialog.
 */
package com.dalnevia.parent.circle.mvp.detail

import com.dalnevia.parent.core.mvp.BasePresenter

/** 班级圈动态详情: loads one post and praises it. */
class DynamicDetailPresenter(private val view: DynamicDetailView) : BasePresenter() {

    fun getDynamicDetail(id: Int) {
        request(view, accountApi.getDynamicCircleDetail(id)) { data ->
            data?.let { view.obtainDynamicDetailSuccess(it) }
        }
    }

    fun praiseDynamic(id: Int) {
        request(view, accountApi.getDynamicPraise(id), showLoading = false) { data ->
            data?.let { view.praiseSuccess(it) }
        }
    }
}
