/*
 * Describes a course summary that Android can pass between components as a Parcelable. The
 * secondary constructor and writeToParcel must agree on field order. CREATOR rebuilds each object
 * through that constructor, and the text getters return "" for null or empty values.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class CourseBean() : Parcelable {
    var id = 0
    var totalNum = 0
    var coverUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var lecturer: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var title: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * Reads in exactly the order writeToParcel writes (coverUrl, totalNum, lecturer, id, title).
     * Changing the order on only one side would shift every later value.
     */
    constructor(parcel: Parcel) : this() {
        coverUrl = parcel.readString().toString()
        totalNum = parcel.readInt()
        lecturer = parcel.readString().toString()
        id = parcel.readInt()
        title = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel,flags: Int) {
        parcel.writeString(coverUrl)
        parcel.writeInt(totalNum)
        parcel.writeString(lecturer)
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseBean> {
        override fun createFromParcel(parcel: Parcel): CourseBean {
            return CourseBean(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<CourseBean?> {
            return arrayOfNulls(size)
        }
    }

}
