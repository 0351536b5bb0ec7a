/*
 * Holds one growth record with its text, cover, pictures and media, and flattens it into a Parcel
 * for passing between pages. The Parcel constructor and writeToParcel must agree field by field,
 * in the same order and with the same types.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import com.dalnevia.parent.model.common.PublishMediaItem

/**
 * 成长手册的一条记录. Every field is parcelled, media items included.
 */
class GrowthHandbook() : Parcelable {
    var growHandbookId: Int = 0
    //发布教师, 0 when a parent published it
    var teacherId: Int = 0
    var parentId: Int = 0
    //封面地址
    var coverId: String = ""
    var createTime: String = ""
    //记录内容
    var growRecord: String = ""
    var mediaItems: List<PublishMediaItem>? = null
    var images: List<String>? = null
    //图片数量
    var imgCnt: Int = 0

    constructor(parcel: Parcel) : this() {
        growHandbookId = parcel.readInt()
        teacherId = parcel.readInt()
        parentId = parcel.readInt()
        coverId = parcel.readString() ?: ""
        createTime = parcel.readString() ?: ""
        growRecord = parcel.readString() ?: ""
        // createTypedArrayList and createStringArrayList return null for a list that was written
        // as null, so mediaItems and images keep the difference between null and empty across the
        // round trip.
        mediaItems = parcel.createTypedArrayList(PublishMediaItem.CREATOR)
        images = parcel.createStringArrayList()
        imgCnt = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(growHandbookId)
        parcel.writeInt(teacherId)
        parcel.writeInt(parentId)
        parcel.writeString(coverId)
        parcel.writeString(createTime)
        parcel.writeString(growRecord)
        // writeTypedList parcels each media item through its own writeToParcel, so
        // PublishMediaItem must stay Parcelable for this class to round-trip.
        parcel.writeTypedList(mediaItems)
        parcel.writeStringList(images)
        parcel.writeInt(imgCnt)
    }

    override fun describeContents(): Int = 0

    /**
     * The platform rebuilds records through this field, and newArray gives null slots for it to
     * fill.
     */
    companion object CREATOR : Parcelable.Creator<GrowthHandbook> {
        override fun createFromParcel(parcel: Parcel): GrowthHandbook = GrowthHandbook(parcel)

        override fun newArray(size: Int): Array<GrowthHandbook?> = arrayOfNulls(size)
    }
}
