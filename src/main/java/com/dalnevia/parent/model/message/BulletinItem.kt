/*
 * Holds the latest bulletin summary shown in the message list, with its read status, unread count,
 * time, title and content.
 */
package com.dalnevia.parent.model.message

import android.text.TextUtils

/**
 * 公告信息内容
 */
class BulletinItem {

    //    -1：不显示，1：未读，0：已读
    var bulletinStatus: Int = 0
    //    未读消息数
    var bulletinUnreadNum: Int = 0
        get() {
            // A count of 0 or below reads back as -1; for example, a stored 0 returns -1, so
            // callers never see zero unread.
            return if (field <= 0) -1 else field
        }

    //    消息时间
    var bulletinTime: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    //    公告标题
    var bulletinTitle: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    //    公告内容
    var bulletinContent: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }
}
