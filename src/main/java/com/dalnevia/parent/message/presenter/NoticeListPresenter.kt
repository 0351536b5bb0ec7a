/*
 * Loads one page of notices for the current institution and passes it, with the refresh flag, to
 * the page.
 */
package com.dalnevia.parent.message.presenter

import com.dalnevia.parent.core.mvp.BasePresenter
import config.AppSettings

/** 通知列表: the notices of the current institution, page by page. */
class NoticeListPresenter(private val view: NoticeListView) : BasePresenter() {

    fun obtainNoticeList(pageNo: Int, pageSize: Int, isRefresh: Boolean) {
        val insId = AppSettings.getInstance().currentInsId
        // The loading dialog shows only on a refresh, and a null body is passed on as an empty
        // list, so the page is still called.
        request(view, messageApi.getNotices(insId, pageNo, pageSize), showLoading = isRefresh) { data ->
            view.obtainNoticeListSuccess(data ?: emptyList(), isRefresh)
        }
    }
}
