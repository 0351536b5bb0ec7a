/*
 * Carries a new comment: its text, read back as empty when null or empty, plus Int ids and role
 * codes that default to 0.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class AddCommentBean {

    var comment: String = ""        //评论内容
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var commentatorId: Int = 0      //评论人id
    var commentatorRole: Int = 0    //评论人角色
    var commenterId: Int = 0        //被评论人id
    var commenterRole: Int = 0      //被评论人角色
    var handbookId: Int = 0         //成长手册id
}
