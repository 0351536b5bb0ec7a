/*
 * Holds one dynamic-circle post (author names, avatar, media, text, praise state) and can cross
 * process or Intent boundaries as a Parcelable. The Parcel constructor and writeToParcel must read
 * and write the same eight values in the same order, and the CREATOR companion routes unparceling
 * through that constructor. Each String getter turns a null or empty backing value into an empty
 * string.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class DynamicCircleListBean() : Parcelable{
    var realName: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    var nickName: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    var headUrl: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    /**
     * This field is not parceled, so it comes back null after a parcel round trip; isOneself,
     * videoCover and isPraise likewise return to their defaults.
     */
    var dynamicUrl: List<String>? = null
    var isOneself: Boolean = false
    var content: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    var videoCover: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    var createTime: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    var id: Int = 0
    var isPraise: Boolean = false
    var praiseCount: Int = 0
    var dynamicType: Int = 0

    /**
     * Any null string read from the parcel becomes an empty string through the elvis fallback.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicCircleListBean> {
        override fun createFromParcel(parcel: Parcel): DynamicCircleListBean {
            return DynamicCircleListBean(parcel)
        }

        override fun newArray(size: Int): Array<DynamicCircleListBean?> {
            return arrayOfNulls(size)
        }
    }
}
