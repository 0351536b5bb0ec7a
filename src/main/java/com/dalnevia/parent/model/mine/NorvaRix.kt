/*
 * Holds one daily evaluation with its teacher, child and attached media, and flattens it into a
 * Parcel so it can pass between pages. Reads and writes must follow the same field order, and
 * CREATOR rebuilds the object.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable

/**
 * 每日评价列表的一条评价. Every field is parcelled, media items included.
 */
class NorvaRix() : Parcelable {
    //评价id
    var evaluateId: Int = 0
    //封面地址
    var coverUrl: String = ""
    var createTime: String? = null
    var teacherRealName: String? = null
    var teacherNickName: String = ""
    var babyRealName: String = ""
    //附件
    var mediaItems: List<NorvaRixImageBean>? = null

    /**
     * createTime and teacherRealName keep a null value through the round trip, while the other
     * strings fall back to empty.
     */
    constructor(parcel: Parcel) : this() {
        evaluateId = parcel.readInt()
        coverUrl = parcel.readString() ?: ""
        createTime = parcel.readString()
        teacherRealName = parcel.readString()
        teacherNickName = parcel.readString() ?: ""
        babyRealName = parcel.readString() ?: ""
        // Media are rebuilt through the CREATOR of NorvaRixImageBean, and a list written as null
        // comes back null.
        mediaItems = parcel.createTypedArrayList(NorvaRixImageBean.CREATOR)
    }

    /**
     * The write order here must match the constructor's reads field by field, or every later value
     * shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(evaluateId)
        parcel.writeString(coverUrl)
        parcel.writeString(createTime)
        parcel.writeString(teacherRealName)
        parcel.writeString(teacherNickName)
        parcel.writeString(babyRealName)
        parcel.writeTypedList(mediaItems)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NorvaRix> {
        override fun createFromParcel(parcel: Parcel): NorvaRix = NorvaRix(parcel)

        override fun newArray(size: Int): Array<NorvaRix?> = arrayOfNulls(size)
    }
}
