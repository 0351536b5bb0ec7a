/*
 * Holds a course's id, cover URL, lecturer and title, and is Parcelable. Only the id is written to
 * and read from the parcel, so an object rebuilt from a parcel keeps the id while its text fields
 * read as "".
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class CourseDataBean() : Parcelable {
    var id = 0
    var coverUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var lecturer: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var title: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * Reads just the single int that writeToParcel writes; the two methods must change together.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel,flags: Int) {
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseDataBean> {
        override fun createFromParcel(parcel: Parcel): CourseDataBean {
            return CourseDataBean(parcel)
        }

        override fun newArray(size: Int): Array<CourseDataBean?> {
            return arrayOfNulls(size)
        }
    }

}
