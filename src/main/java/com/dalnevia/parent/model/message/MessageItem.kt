/*
 * Holds one private conversation's summary for the message list, and is parcelable so it can be
 * handed to a conversation screen. JSON keys such as privateMsgId, teacherNickName and newMessage
 * map onto msgId, title and content. writeToParcel and the Parcel constructor share one order:
 * msgId, teacherId, then messageTime, headUrl, title, realName, content. buildMessageItem creates
 * an item that carries only a teacher's identity.
 */
package com.dalnevia.parent.model.message

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * 对话信息内容
 */
class MessageItem() : Parcelable {
    //   -----------------------------发往后台的参数
    //    消息id,拉取对话详情时用到
    @SerializedName("privateMsgId")
    var msgId: Int = 0
    //    老师id,拉取对话详情时用到
    var teacherId: Int = 0

    //   -----------------------------返回参数
    var messageType: Int = 0
    //    未读消息数量
    var unreadCount: Int = 0
        get() {
            // A count of 0 or below reads back as -1.
            return if (field <= 0) -1 else field
        }

    //    消息时间
    var messageTime: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    //    老师头像url
    @SerializedName("teacherHeadUrl")
    var headUrl: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    //    老师昵称
    @SerializedName("teacherNickName")
    var title: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    //    老师真名
    @SerializedName("teacherRealName")
    var realName: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    //    新消息
    @SerializedName("newMessage")
    var content: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }


    /**
     * messageType and unreadCount are not written, so after unparceling messageType is 0 and
     * unreadCount reads -1. The write order must match the Parcel constructor below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(msgId)
        parcel.writeInt(teacherId)
        parcel.writeString(messageTime)
        parcel.writeString(headUrl)
        parcel.writeString(title)
        parcel.writeString(realName)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageItem> {
        override fun createFromParcel(parcel: Parcel): MessageItem {
            return MessageItem(parcel)
        }

        override fun newArray(size: Int): Array<MessageItem?> {
            return arrayOfNulls(size)
        }

        /**
         * 创建一个消息，只带上老师名称和老师ID
         */
        fun buildMessageItem(realName: String, title: String, teacherId: Int): MessageItem {
            // Only the two names and the teacher id are filled in. msgId stays 0 and the other
            // strings stay empty.
            val messageItem = MessageItem()
            messageItem.realName = realName
            messageItem.title = title
            messageItem.teacherId = teacherId
            return messageItem
        }
    }

    constructor(parcel: Parcel) : this() {
        msgId = parcel.readInt()
        teacherId = parcel.readInt()
        // Null strings read back from the parcel become empty.
        messageTime = parcel.readString() ?: ""
        headUrl = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        realName = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
    }
}
