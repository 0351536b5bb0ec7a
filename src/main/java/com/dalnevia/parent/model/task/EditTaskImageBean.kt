/*
 * Lets a list of publish media items be passed through an Android Parcel; writeToParcel and the
 * Parcel constructor must write and read the same single typed list in step.
 */
package com.dalnevia.parent.model.task

import android.os.Parcel
import android.os.Parcelable
import com.dalnevia.parent.model.common.PublishMediaItem

class EditTaskImageBean() : Parcelable {
    var publishMediaItems: List<PublishMediaItem>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(publishMediaItems)
    }

    constructor(parcel: Parcel) : this() {
        // A null list written with writeTypedList reads back as null, so a missing list survives
        // the round trip.
        publishMediaItems = parcel.createTypedArrayList(PublishMediaItem.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditTaskImageBean> {
        override fun createFromParcel(parcel: Parcel): EditTaskImageBean {
            return EditTaskImageBean(parcel)
        }

        override fun newArray(size: Int): Array<EditTaskImageBean?> {
            return arrayOfNulls(size)
        }
    }
}
