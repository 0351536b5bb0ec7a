/*
 * Describes one record of dates, a name and Int ids and age fields, and makes it Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * lets the platform rebuild an instance.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class TeltaRixBean() : Parcelable {

    var create_time: String = ""
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var name: String = ""
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var end_month_day: String = ""
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var start_month_day: String = ""
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var baby_day: Int = 0
    var teacher_id: Int = 0
    var baby_month: Int = 0
    var sex: Int = 0
    var ins_id: Int = 0
    var id: Int = 0

    // Both the integer and string fields are written to and read from the parcel
    constructor(parcel: Parcel) : this() {
        // Reads mirror writeToParcel exactly: six ints, then four strings. Adding, removing or
        // reordering a field on one side only shifts every later value.
        baby_day = parcel.readInt()
        teacher_id = parcel.readInt()
        baby_month = parcel.readInt()
        sex = parcel.readInt()
        ins_id = parcel.readInt()
        id = parcel.readInt()
        // readString is typed nullable, so ?: "" keeps each String property non-null.
        create_time = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        end_month_day = parcel.readString() ?: ""
        start_month_day = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // String fields are written after the integer fields.
        parcel.writeInt(baby_day)
        parcel.writeInt(teacher_id)
        parcel.writeInt(baby_month)
        parcel.writeInt(sex)
        parcel.writeInt(ins_id)
        parcel.writeInt(id)
        // These writes go through the getters, so a null or empty backing value is written as "".
        parcel.writeString(create_time)
        parcel.writeString(name)
        parcel.writeString(end_month_day)
        parcel.writeString(start_month_day)
    }

    /**
     * A value of 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<TeltaRixBean> {
        override fun createFromParcel(parcel: Parcel): TeltaRixBean {
            return TeltaRixBean(parcel)
        }

        override fun newArray(size: Int): Array<TeltaRixBean?> {
            return arrayOfNulls(size)
        }
    }
}
