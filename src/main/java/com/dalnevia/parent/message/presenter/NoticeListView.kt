package com.dalnevia.parent.message.presenter

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.message.NoticeInfo

/** 通知列表页 */
interface NoticeListView : MvpView<Any> {
    /** One page of notices; [isRefresh] is true for the first page. */
    fun obtainNoticeListSuccess(noticeList: List<NoticeInfo>, isRefresh: Boolean)
}
