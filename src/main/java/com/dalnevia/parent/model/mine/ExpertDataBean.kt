/*
 * Carries one expert's id, name, avatar, synopsis and description, and implements Parcelable so it
 * can be passed in a Bundle or Intent. writeToParcel writes the int id first and then four
 * strings. The Parcel constructor must read them back in exactly that order, or values shift into
 * the wrong fields. String getters return an empty string in place of a null or empty backing
 * value.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class ExpertDataBean() :Parcelable{
    var id: Int = 0
    var realName: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    var headUrl: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    var synopsis: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    var describe: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}


    /**
     * Any null string read back from the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        realName = parcel.readString() ?: ""
        headUrl = parcel.readString() ?: ""
        synopsis = parcel.readString() ?: ""
        describe = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(realName)
        parcel.writeString(headUrl)
        parcel.writeString(synopsis)
        parcel.writeString(describe)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertDataBean> {
        override fun createFromParcel(parcel: Parcel): ExpertDataBean {
            return ExpertDataBean(parcel)
        }

        override fun newArray(size: Int): Array<ExpertDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
