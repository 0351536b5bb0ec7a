/*
 * Holds one comment or reply record as returned by the reply and comment list calls, with text
 * fields whose getters hand back "" whenever TextUtils.isEmpty reports the stored value empty, so
 * callers can use them without null checks. Parceling carries only five ints, so a copy rebuilt
 * from a Parcel keeps id, commenterId, commentatorId and both roles, while every text field reads
 * "" and the other ints read 0.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class ReplyCommentList() : Parcelable {
    var commentId: Int = 0
    var evaluateId: Int = 0
    var firstCommentId: Int = 0
    var comment: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var commentatorComment: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var secondDiff: Int = 0
    var status: Int = 0
    var createTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var commenterNickname: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var commenterRealname: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    /**
     * Both role fields default to 1 rather than 0, and a Parcel copy overwrites them with whatever
     * was written.
     */
    var commenterRole: Int = 1
    var commentatorRole: Int = 1
    var commentatorNickname: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var commentatorRealname: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var id: Int = 0
    var commenterId: Int = 0
    var commentatorId: Int = 0

    // Only the ids and roles are carried through a Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.commenterId)
        dest.writeInt(this.commentatorId)
        dest.writeInt(this.commenterRole)
        dest.writeInt(this.commentatorRole)
    }

    /**
     * Reads must follow the exact order writeToParcel used (id, commenterId, commentatorId,
     * commenterRole, commentatorRole), since Parcel values have no names; swapping two lines would
     * silently swap those fields.
     */
    constructor(parcel: Parcel) : this() {
        this.id = parcel.readInt()
        this.commenterId = parcel.readInt()
        this.commentatorId = parcel.readInt()
        this.commenterRole = parcel.readInt()
        this.commentatorRole = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the static CREATOR field when it rebuilds a
     * ReplyCommentList, for example from an Intent extra.
     */
    companion object CREATOR : Parcelable.Creator<ReplyCommentList> {
        override fun createFromParcel(parcel: Parcel): ReplyCommentList {
            return ReplyCommentList(parcel)
        }

        /**
         * Slots start as null and are filled by the caller, hence the nullable element type.
         */
        override fun newArray(size: Int): Array<ReplyCommentList?> {
            return arrayOfNulls(size)
        }
    }


}
