/*
 * The detail goes to the view only when the server's successful answer carries data; otherwise the
 * view hears nothing.
 */
package com.dalnevia.parent.circle.mvp.livedetail

import com.dalnevia.parent.core.mvp.BasePresenter

/** 直播详情: loads one live broadcast. */
class LiveDetailPresenter(private val view: LiveDetailView) : BasePresenter() {

    fun obtainLiveBroadcastDetail(id: Int) {
        request(view, accountApi.getLiveDetail(id)) { data ->
            data?.let { view.obtainLiveBroadcastDetailSuccess(it) }
        }
    }
}
