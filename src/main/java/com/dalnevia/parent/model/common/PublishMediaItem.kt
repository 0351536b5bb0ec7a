/*
 * Holds one attachment of a post being published and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one field order: attachType,
 * attachUrl, attachWidth, attachHeight, coverUrl, mediaItem, userType. CREATOR rebuilds an item
 * through that constructor.
 */
package com.dalnevia.parent.model.common

import android.os.Parcel
import android.os.Parcelable
import com.dalnevia.parent.model.picker.FileBean

//    发布动态
class PublishMediaItem() : Parcelable {


    var userType: Int = 0
    //    属性类型 0:其他 1:视频 2：音频 3：图片
    var attachType: Int = 1
    //    视频或者图片地址
    var attachUrl: String = ""
    var coverUrl: String = ""
    var attachWidth: Int = 0
    var attachHeight: Int = 0
    var mediaItem: FileBean? = null

    /**
     * The write order must match the Parcel constructor exactly, because a Parcel is read back by
     * position and not by name. A new field has to be added at the same place in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(attachType)
        parcel.writeString(attachUrl)
        parcel.writeInt(attachWidth)
        parcel.writeInt(attachHeight)
        parcel.writeString(coverUrl)
        parcel.writeParcelable(mediaItem, flags)
        parcel.writeInt(userType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublishMediaItem> {
        override fun createFromParcel(parcel: Parcel): PublishMediaItem {
            return PublishMediaItem(parcel)
        }

        override fun newArray(size: Int): Array<PublishMediaItem?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        attachType = parcel.readInt()
        // A null string read back from the parcel becomes empty, so attachUrl and coverUrl are
        // never null after unparceling.
        attachUrl = parcel.readString() ?: ""
        attachWidth = parcel.readInt()
        attachHeight = parcel.readInt()
        coverUrl = parcel.readString() ?: ""
        // FileBean's class loader is passed so the nested Parcelable's class can be resolved while
        // reading.
        mediaItem = parcel.readParcelable(FileBean::class.java.classLoader)
        userType = parcel.readInt()
    }
}
