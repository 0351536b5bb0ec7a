/*
 * Holds one post in a feed: sender names, avatar, text, image URLs, video cover, time, own-child
 * flag, praise state, id, praise count and type. String getters return an empty string for null or
 * empty values. The class is a Parcelable: writeToParcel and the Parcel constructor move eight
 * fields in one fixed order, and the companion CREATOR rebuilds instances from that stream.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class DynamicCircleDetailBean :Parcelable{
    //发送人真实姓名
    var realName = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //发送人昵称
    var nickName = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //头像url
    var headUrl = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //评价内容
    var content = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //动态图片的url
    var dynamicUrl: List<String>? = null
    //视频封面url
    var videoCover = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //创建时间
    var createTime = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //是否是自家孩子
    var isOneself: Boolean = false

    var isPraise = false
    //评价id
    var id: Int = 0
    //点赞数量
    var praiseCount = 0
    //动态类型
    var dynamicType: Int = 0


    constructor()

    /**
     * Reads values in exactly the order writeToParcel writes them, and a null string comes back as
     * "". dynamicUrl, videoCover, isOneself and isPraise are not in the stream, so they keep their
     * defaults of null, "", false and false.
     */
    constructor(parcel: Parcel) : this() {
        createTime = parcel.readString() ?: ""
        headUrl = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        nickName = parcel.readString() ?: ""
        realName = parcel.readString() ?: ""
        id = parcel.readInt()
        praiseCount = parcel.readInt()
        dynamicType = parcel.readInt()
    }

    /**
     * A field added here must be read at the same position in the Parcel constructor, or every
     * later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeString(headUrl)
        parcel.writeString(content)
        parcel.writeString(nickName)
        parcel.writeString(realName)
        parcel.writeInt(id)
        parcel.writeInt(praiseCount)
        parcel.writeInt(dynamicType)
    }

    /**
     * Returning 0 declares no file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DynamicCircleDetailBean> {
        override fun createFromParcel(parcel: Parcel): DynamicCircleDetailBean {
            return DynamicCircleDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<DynamicCircleDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
