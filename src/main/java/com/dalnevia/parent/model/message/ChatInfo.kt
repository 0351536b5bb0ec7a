/*
 * Holds one conversation with a teacher: the teacher's user id sent in the request, plus the
 * nickname and message list returned.
 */
package com.dalnevia.parent.model.message

import android.text.TextUtils

class ChatInfo {

    // -----------------------------发往后台的参数
    // 老师用户id
    var headUserId: Int = 0

    // -----------------------------返回参数
    // 老师昵称
    var headNickName: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    // 对话消息集合
    var messageList: ArrayList<ChatItem> = ArrayList()
        get() {
            // When the stored list is null or empty, a new ArrayList is returned on each call
            // rather than the stored one.
            return if (field.isNullOrEmpty()) ArrayList() else field
        }
}
