/*
 * Holds one chat message between a teacher and a parent, with ids for the request and text, media
 * and sender details from the reply. Equality and hashing depend only on the message text.
 */
package com.dalnevia.parent.model.message

import android.text.TextUtils

class ChatItem {

    // -----------------------------发往后台的参数
    var teacherId: Int = 0
    // 家长id
    var parentId: Int = 0

    // -----------------------------发往后台跟返回都有的参数
    // 发送状态
    var isSending = false

    // -----------------------------返回参数
    // 消息类型：1：新消息，2：撤回，3：图片，4：视频
    var messageType: Int = 1
    // 消息发送方向：1：老师发给家长，2：家长发给老师
    var direction: Int = 1
    // 消息内容
    var message: String = ""
        get() {
            // Because this getter turns null into an empty string, equals and hashCode never see a
            // null message.
            return if (TextUtils.isEmpty(field)) "" else field
        }
    // 消息创建时间
    var createTime: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }
    // 老师头像
    var teacherHeadUrl: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }
    // 老师姓名
    var teacherNickName: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }
    // 用户头像
    var parentHeadUrl: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }
    // 用户姓名
    var parentNickName: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    // 图片 宽
    var imgWidth: Int = 0
    // 图片 高
    var imgHeight: Int = 0

    // 里面存放图片或者视频
    var videoUrl: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * Two items are equal whenever their message text matches, whatever their direction, time or
     * type. For example, two items that both read "ok" compare equal, so contains or indexOf on a
     * list matches the first item with the same text. Otherwise the check falls back to identity
     * through super.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is ChatItem) return false
        if (this.message == other.message) return true
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Based on the message text only, matching equals.
        return message.hashCode()
    }
}
