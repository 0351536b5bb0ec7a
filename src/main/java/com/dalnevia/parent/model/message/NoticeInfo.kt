/*
 * Holds one notice as the server sends it, with fields that only some notice types fill, and
 * flattens it into a Parcel so it can cross pages. The Parcel constructor and writeToParcel must
 * handle the fields in the same order and with the same types, and the CREATOR companion is what
 * the platform uses to rebuild the object.
 */
package com.dalnevia.parent.model.message

import android.os.Parcel
import android.os.Parcelable

/**
 * 通知列表的一条通知; type "1".."18" picks the panel, businessId the detail it opens.
 * Every field is parcelled, so a notice passed in a Bundle comes back whole.
 */
class NoticeInfo() : Parcelable {
    //通知类型
    var type: String = ""
    //状态
    var state: Int = 0
    //业务id
    var businessId: Int = 0
    var title: String = ""
    var content: String = ""
    var createTime: String = ""
    //续费到期时间
    var renewTime: String = ""
    //续费金额
    var price: Int = 0
    //1:入园 2:在园/离园
    var healthType: Int = 0
    //1:异常 2:正常 3:待观察
    var healthStatus: Int = 0
    var temperature: Float = 0f
    //1:事假 其他:病假
    var leaveType: Int = 0
    var startTime: String = ""
    var endTime: String = ""
    var explains: String = ""
    var teacherName: String = ""
    var teacherNickName: String = ""
    var taskTime: String = ""
    var clockName: String = ""
    var sender: String = ""
    // 学习中心 (type "19"): the PDF's url
    var extraUrl: String? = null

    /**
     * Reads in exactly the order writeToParcel writes, and every string read back as null becomes
     * empty, except extraUrl.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString() ?: ""
        state = parcel.readInt()
        businessId = parcel.readInt()
        title = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        createTime = parcel.readString() ?: ""
        renewTime = parcel.readString() ?: ""
        price = parcel.readInt()
        healthType = parcel.readInt()
        healthStatus = parcel.readInt()
        temperature = parcel.readFloat()
        leaveType = parcel.readInt()
        startTime = parcel.readString() ?: ""
        endTime = parcel.readString() ?: ""
        explains = parcel.readString() ?: ""
        teacherName = parcel.readString() ?: ""
        teacherNickName = parcel.readString() ?: ""
        taskTime = parcel.readString() ?: ""
        clockName = parcel.readString() ?: ""
        sender = parcel.readString() ?: ""
        // extraUrl alone stays nullable, so a notice without a url round-trips as null, not as
        // empty.
        extraUrl = parcel.readString()
    }

    /**
     * A new field must go here and in the Parcel constructor at the same position. For example, an
     * extra Int written before price but never read would make price read that Int and healthType
     * read price, shifting every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(state)
        parcel.writeInt(businessId)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeString(renewTime)
        parcel.writeInt(price)
        parcel.writeInt(healthType)
        parcel.writeInt(healthStatus)
        parcel.writeFloat(temperature)
        parcel.writeInt(leaveType)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(explains)
        parcel.writeString(teacherName)
        parcel.writeString(teacherNickName)
        parcel.writeString(taskTime)
        parcel.writeString(clockName)
        parcel.writeString(sender)
        parcel.writeString(extraUrl)
    }

    /**
     * No file descriptors are parcelled, so the contents flag is 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that it becomes the static factory field the platform looks up when it
     * unparcels a NoticeInfo.
     */
    companion object CREATOR : Parcelable.Creator<NoticeInfo> {
        override fun createFromParcel(parcel: Parcel): NoticeInfo = NoticeInfo(parcel)

        /**
         * The slots start null and are filled by the platform when it unparcels an array.
         */
        override fun newArray(size: Int): Array<NoticeInfo?> = arrayOfNulls(size)
    }
}
