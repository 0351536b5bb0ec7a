/*
 * Describes one picked media file, with paths for its cropped, compressed and gif outputs, and
 * passes it between components as a Parcelable. Identity uses only title, path, size and the added
 * and modified dates. Two instances with a different id, crop state or selection order still
 * compare equal and hash alike. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.dalnevia.parent.model.picker

import android.os.Parcel
import android.os.Parcelable

class FileBean() : Parcelable {

    var id = -1
    var title = ""
    var path = ""
    /**
     * Holds one of the MediaType constants and defaults to PHOTO.
     */
    @MediaType.Type
    var mediaType = MediaType.PHOTO
    var mimeType = ""
    var cropPath = ""
    var compressPath = ""
    var gifPath = ""
    var size: Long = 0
    var dateAdded: Long = 0
    var dateModified: Long = 0
    /**
     * Unlike the other numbers this one is nullable, so it is parcelled with writeValue to keep
     * null distinct from zero.
     */
    var dateTaken: Long? = null
    var width = 0
    var height = 0
    var duration: Long = 0
    var orderSelection = 0
    var isCrop = false
    var isCompressed = false
    var isVideoCompressed = false

    /**
     * The class check rejects subclasses as well as other types, so equality holds only between
     * exact FileBean instances.
     */
    override fun equals(o: Any?): Boolean {
        if (o == null || FileBean::class.java != o.javaClass) {
            return false
        }
        if (o is FileBean) {
            return title == o.title
                    && path == o.path
                    && size == o.size
                    && dateAdded == o.dateAdded
                    && dateModified == o.dateModified
        }
        return super.equals(o)
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + path.hashCode()
        // Folds each Long into an Int by xoring its high half into its low half. For example, size
        // 0x100000002 gives 0x100000003, which truncates to 3.
        result = 31 * result + (size xor (size ushr 32)).toInt()
        result = 31 * result + (dateAdded xor (dateAdded ushr 32)).toInt()
        result = 31 * result + (dateModified xor (dateModified ushr 32)).toInt()
        return result
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            // same order as the Parcel constructor reads
            writeInt(id)
            writeString(title)
            writeString(path)
            writeLong(size)
            writeLong(dateAdded)
            writeLong(dateModified)
            // writeValue stores a type tag along with the value, so a null dateTaken is written
            // and read back as null.
            writeValue(dateTaken)
            writeInt(mediaType)
            writeString(mimeType)
            writeInt(width)
            writeInt(height)
            writeLong(duration)
            writeInt(orderSelection)
            // Each boolean goes out as one byte, 1 for true and 0 for false, and the reader treats
            // any nonzero byte as true.
            writeByte(if (isCrop) 1.toByte() else 0.toByte())
            writeString(cropPath)
            writeString(compressPath)
            writeString(gifPath)
            writeByte(if (isCompressed) 1.toByte() else 0.toByte())
            writeByte(if (isVideoCompressed) 1 else 0.toByte())
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString() ?: ""
        path = parcel.readString() ?: ""
        size = parcel.readLong()
        dateAdded = parcel.readLong()
        dateModified = parcel.readLong()
        // Anything other than a Long read here, including null, leaves dateTaken null.
        val value = parcel.readValue(Long::class.java.classLoader)
        dateTaken = if (value is Long) value else null
        mediaType = parcel.readInt()
        mimeType = parcel.readString() ?: ""
        width = parcel.readInt()
        height = parcel.readInt()
        duration = parcel.readLong()
        orderSelection = parcel.readInt()
        isCrop = parcel.readByte().toInt() != 0
        cropPath = parcel.readString() ?: ""
        compressPath = parcel.readString() ?: ""
        gifPath = parcel.readString() ?: ""
        isCompressed = parcel.readByte().toInt() != 0
        isVideoCompressed = parcel.readByte().toInt() != 0
    }

    companion object CREATOR : Parcelable.Creator<FileBean> {
        override fun createFromParcel(parcel: Parcel): FileBean {
            return FileBean(parcel)
        }

        override fun newArray(size: Int): Array<FileBean?> {
            return arrayOfNulls(size)
        }
    }
}
