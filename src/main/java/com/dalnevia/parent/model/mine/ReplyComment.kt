/*
 * Mutable comment record that can be passed between Android components as a Parcelable. Text
 * getters map a null or empty stored value to an empty string. Only five integer fields cross the
 * parcel, and writeToParcel and the Parcel constructor must handle them in the same order. Every
 * other field comes back at its initial value.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class ReplyComment() : Parcelable {

    var comment = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var commenterRole = 1
    var commentatorNickname = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var commentatorRealname = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var id = 0
    var commenterId = 0
    var commentatorId = 0
    var secondDiff = 0
    var commentatorComment = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var createTime = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var status = 0
    var commentId = 0
    var commenterNickname = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var commenterRealname = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var commentatorRole = 1
    var evaluateId = 0
    var firstCommentId = 0
    /** the business item (evaluation) the comment belongs to */
    var businessId = 0
    /** whether the signed-in user has liked this comment */
    var isUserIsPraise = false
    /** how many have liked this comment */
    var praiseCount = 0

    /**
     * Starts from the no-argument defaults, so after a round trip the text, names, counts and
     * isUserIsPraise are reset. For example, a praiseCount of 5 arrives as 0 and commentId arrives
     * as 0.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        commenterId = parcel.readInt()
        commentatorId = parcel.readInt()
        commenterRole = parcel.readInt()
        commentatorRole = parcel.readInt()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(commenterId)
        parcel.writeInt(commentatorId)
        parcel.writeInt(commenterRole)
        parcel.writeInt(commentatorRole)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances, and naming the companion
     * CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<ReplyComment> {
        override fun createFromParcel(parcel: Parcel): ReplyComment {
            return ReplyComment(parcel)
        }

        override fun newArray(size: Int): Array<ReplyComment?> {
            return arrayOfNulls(size)
        }
    }
}
