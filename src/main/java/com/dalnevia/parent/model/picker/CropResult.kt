/*
 * Carries a cropped file path and two rectangles, any of which may be null, between components as
 * a Parcelable. CREATOR rebuilds it through the Parcel constructor.
 */
package com.dalnevia.parent.model.picker

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

class CropResult(
        var croppedPath: String?,
        var cropRect: RectF?,
        var imageRect: RectF?) : Parcelable {

    /**
     * The order is path, crop rectangle, then image rectangle, and the secondary constructor reads
     * in exactly this order.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(this.croppedPath)
        dest.writeParcelable(this.cropRect, flags)
        dest.writeParcelable(this.imageRect, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The call passes RectF's own class loader so that readParcelable can resolve the rectangle
     * type when it unparcels.
     */
    constructor(`in`: android.os.Parcel) : this(`in`.readString(), `in`.readParcelable<RectF>(RectF::class.java.classLoader), `in`.readParcelable<RectF>(RectF::class.java.classLoader))

    companion object CREATOR : Parcelable.Creator<CropResult> {
        override fun createFromParcel(parcel: android.os.Parcel): CropResult {
            return CropResult(parcel)
        }

        override fun newArray(size: Int): Array<CropResult?> {
            return arrayOfNulls(size)
        }
    }
}
