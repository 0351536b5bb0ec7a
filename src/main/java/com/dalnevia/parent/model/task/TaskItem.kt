/*
 * Holds one task record (teacher names and avatar, times, content, a state code and several ids)
 * so it can be passed between Android components as a Parcelable. writeToParcel writes the eight
 * strings and then the four ints, and the Parcel constructor reads them back in exactly that
 * sequence. The platform rebuilds instances through CREATOR, which calls that constructor.
 */
package com.dalnevia.parent.model.task

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * The no-argument constructor gives every string "" and every int 0, and the Parcel constructor
 * starts from those defaults before it overwrites each field.
 */
class TaskItem() : Parcelable {
    var teacherNickName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var teacherHeadUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var taskTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var createTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var updateTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var teacherRealName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var doneTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var content: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var state: Int = 0
    var id: Int = 0
    var parentId: Int = 0
    var teacherId: Int = 0

    /**
     * The write order here must match the read order in the Parcel constructor. Note that content
     * is written before doneTime, and teacherRealName is written after doneTime.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teacherNickName)
        parcel.writeString(teacherHeadUrl)
        parcel.writeString(taskTime)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(content)
        parcel.writeString(doneTime)
        parcel.writeString(teacherRealName)
        parcel.writeInt(state)
        parcel.writeInt(id)
        parcel.writeInt(parentId)
        parcel.writeInt(teacherId)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // readString can return null, so each string falls back to "" and the non-null properties
        // stay valid.
        teacherNickName = parcel.readString() ?: ""
        teacherHeadUrl = parcel.readString() ?: ""
        taskTime = parcel.readString() ?: ""
        createTime = parcel.readString() ?: ""
        updateTime = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        doneTime = parcel.readString() ?: ""
        teacherRealName = parcel.readString() ?: ""
        // The ints come after all eight strings because that is where writeToParcel put them, so
        // reading one earlier would shift every later value.
        state = parcel.readInt()
        id = parcel.readInt()
        parentId = parcel.readInt()
        teacherId = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<TaskItem> {
        override fun createFromParcel(parcel: Parcel): TaskItem {
            return TaskItem(parcel)
        }

        /**
         * The array starts filled with nulls, and the platform fills its slots through
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<TaskItem?> {
            return arrayOfNulls(size)
        }
    }

}
