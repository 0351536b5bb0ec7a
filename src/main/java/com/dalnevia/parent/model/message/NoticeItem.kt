package com.dalnevia.parent.model.message

/**
 * 最新通知 (the notice row of the message page), parallel to BulletinItem.
 */
class NoticeItem {
    //    通知标题
    var noticeTitle: String = ""
    //    通知内容
    var noticeContent: String = ""
    //    消息时间
    var noticeTime: String = ""
    //    未读消息数
    var noticeUnreadNum: Int = 0
}
