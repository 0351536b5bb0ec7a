/*
 * Summary payload for the message screen: the latest bulletin and notice, the total unread count
 * and the private conversations. SerializedName maps the JSON keys onto these property names.
 */
package com.dalnevia.parent.model.message

import com.google.gson.annotations.SerializedName

class MessageInfo {
    //   -----------------------------返回参数

    //    最新公告
    @SerializedName("bulletinLastInfo")
    var bulletinItem: BulletinItem? = null

    //    最新通知
    @SerializedName("noticeLastInfo")
    var noticeItem: NoticeItem? = null

    //    未读总数量
    @SerializedName("unreadCnt")
    var unreadCount: Int = 0

    //    对话集合
    @SerializedName("privateMsgList")
    var messageList: ArrayList<MessageItem> = ArrayList()
        get() {
            // A null or empty list yields a new ArrayList instead of the stored field.
            return if (field.isNullOrEmpty()) ArrayList() else field
        }
}
