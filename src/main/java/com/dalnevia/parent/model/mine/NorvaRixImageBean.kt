/*
 * Describes one attachment of an evaluation: evaluation id, URL, type, height, width and its own
 * id. Every property except id carries a b_2 annotation with a camelCase key. All six fields are
 * written to and read from a Parcel in the same order, and CREATOR rebuilds instances from that
 * stream.
 */
package com.dalnevia.parent.model.mine

import android.os.Parcel
import android.os.Parcelable

import k9.b_2

class NorvaRixImageBean : Parcelable {
    //评价id
    @b_2("evaluateId")
    var evaluate_id: Int = 0
    //图片地址
    @b_2("attachUrl")
    var attach_url: String = ""
    //附件类型
    @b_2("attachType")
    var attach_type: Int = 0
    //图片高度
    @b_2("attachHeight")
    var attach_height: Int = 0
    /**
     * Width defaults to 1 rather than 0, so it stays nonzero when no value is set.
     */
    @b_2("attachWidth")
    var attach_width:Int = 1
    //唯一标识
    var id: Int = 0

    constructor()

    /**
     * The order must mirror writeToParcel, and a null URL reads back as an empty string.
     */
    constructor(parcel: Parcel) : this() {
        evaluate_id = parcel.readInt()
        attach_url = parcel.readString() ?: ""
        attach_type = parcel.readInt()
        attach_height = parcel.readInt()
        attach_width = parcel.readInt()
        id = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(evaluate_id)
        parcel.writeString(attach_url)
        parcel.writeInt(attach_type)
        parcel.writeInt(attach_height)
        parcel.writeInt(attach_width)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NorvaRixImageBean> {
        override fun createFromParcel(parcel: Parcel): NorvaRixImageBean {
            return NorvaRixImageBean(parcel)
        }

        override fun newArray(size: Int): Array<NorvaRixImageBean?> {
            return arrayOfNulls(size)
        }
    }
}
