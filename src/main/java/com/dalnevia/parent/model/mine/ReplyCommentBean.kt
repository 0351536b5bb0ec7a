/*
 * Plain holder of comment text and six integer ids and roles. The comment text reads as empty when
 * null.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class ReplyCommentBean {
    var comment = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var commentatorId = 0
    var commentatorRole = 0
    var commenterId = 0
    var commenterRole = 0
    var firstCommentId = 0
    var handbookId = 0
}
