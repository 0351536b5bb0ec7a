/*
 * Carries one task record and lets Android pass it between components as a Parcelable. The
 * secondary constructor and writeToParcel must walk the fields in the same order: every int and
 * float first, then every string. Each string getter turns an empty backing value into "" so
 * readers never get null. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * description: todo details
 */
class TaskDetailBean() : Parcelable {

    /**
     * Consumption amount
     */
    var useDose = 0f

    /**
     * completion time
     */
    var doneTime: String = ""
        get() {
            // TextUtils.isEmpty is true for null or a zero-length value, so a null placed into the
            // field by reflection still reads as "".
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * teacher id
     */
    var teacherId = 0

    /**
     * Consumption units
     */
    var useTimeType = 0

    /**
     * use count
     */
    var useNum = 0

    /**
     * Update time
     */
    var updateTime: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * task content
     */
    var content: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * guardian id
     */
    var parentId: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * task time
     */
    var taskTime: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * Implement status
     */
    var state = 0

    /**
     * teacher nick name
     */
    var teacherNickName = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * id
     */
    var id = 0

    /**
     * Consumption time range
     */
    var useIntervalTime = 0f

    /**
     * Consumption Type
     */
    var useType = 0

    /**
     * teacher real name
     */
    var teacherRealName = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * Remarks
     */
    var useRemark: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * Create time
     */
    var createTime: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * avatar
     */
    var teacherHeadUrl: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * Parcel reads are positional, so this order must match writeToParcel exactly. If useDose were
     * written before teacherId but still read after it, readInt would take the float's raw bits as
     * teacherId, and every later field would be misread the same way.
     */
    constructor(parcel: Parcel) : this() {
        teacherId = parcel.readInt()
        useDose = parcel.readFloat()
        useTimeType = parcel.readInt()
        useNum = parcel.readInt()
        state = parcel.readInt()
        id = parcel.readInt()
        useType = parcel.readInt()
        useIntervalTime = parcel.readFloat()
        // readString can return null, so each string falls back to "" to fit the non-null property
        // type.
        useRemark = parcel.readString() ?: ""
        createTime = parcel.readString() ?: ""
        doneTime = parcel.readString() ?: ""
        updateTime = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        parentId = parcel.readString() ?: ""
        taskTime = parcel.readString() ?: ""
        teacherNickName = parcel.readString() ?: ""
        teacherRealName = parcel.readString() ?: ""
        teacherHeadUrl = parcel.readString() ?: ""
    }

    /**
     * Writes the primitives before the strings, mirroring the constructor. A new field has to be
     * added at the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(teacherId)
        parcel.writeFloat(useDose)
        parcel.writeInt(useTimeType)
        parcel.writeInt(useNum)
        parcel.writeInt(state)
        parcel.writeInt(id)
        parcel.writeInt(useType)
        parcel.writeFloat(useIntervalTime)
        // The getters never return null, so a value read back in is "" rather than null.
        parcel.writeString(useRemark)
        parcel.writeString(createTime)
        parcel.writeString(doneTime)
        parcel.writeString(updateTime)
        parcel.writeString(content)
        parcel.writeString(parentId)
        parcel.writeString(taskTime)
        parcel.writeString(teacherNickName)
        parcel.writeString(teacherRealName)
        parcel.writeString(teacherHeadUrl)
    }

    /**
     * Zero marks the parcel as carrying no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild a TaskDetailBean from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TaskDetailBean> {
        override fun createFromParcel(parcel: Parcel): TaskDetailBean {
            return TaskDetailBean(parcel)
        }

        /**
         * Gives a sized array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<TaskDetailBean?> {
            return arrayOfNulls(size)
        }
    }

}
