/*
 * Holds one leave record as mutable properties and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same eight values in the
 * same order, and CREATOR rebuilds instances through that constructor. Values that are never
 * written, such as id, leaveType, parentId, nickName and the two head URLs, come back at their
 * declared defaults in a rebuilt copy.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class LeaveInfo constructor() : Parcelable {

    var id = 0
    var leaveType = 0
    var parentId = 0
    var explain = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var realName = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var nickName = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var startTime = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var endTime = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var createTime = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var updateTime = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var babyHeadUrl = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var checkTeacherHeadUrl = ""
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * Starts at 1 rather than 0, while a parcelled copy keeps whatever value was written.
     */
    var state = 1
    var timeInterval = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var babyRealName = ""
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * Writes the string and int values in a fixed order, which the Parcel constructor below reads
     * back one for one.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(this.explain)
        dest.writeString(this.realName)
        dest.writeString(this.startTime)
        dest.writeString(this.endTime)
        dest.writeString(this.createTime)
        dest.writeString(this.updateTime)
        dest.writeInt(this.state)
        dest.writeString(this.timeInterval)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(`in`: android.os.Parcel) : this() {
        // A null string in the parcel becomes an empty string here, so the properties stay
        // non-null.
        this.explain = `in`.readString() ?: ""
        this.realName = `in`.readString() ?: ""
        this.startTime = `in`.readString() ?: ""
        this.endTime = `in`.readString() ?: ""
        this.createTime = `in`.readString() ?: ""
        this.updateTime = `in`.readString() ?: ""
        this.state = `in`.readInt()
        this.timeInterval = `in`.readString() ?: ""
    }

    companion object CREATOR : Parcelable.Creator<LeaveInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): LeaveInfo {
            return LeaveInfo(parcel)
        }

        override fun newArray(size: Int): Array<LeaveInfo?> {
            return arrayOfNulls(size)
        }
    }
}
