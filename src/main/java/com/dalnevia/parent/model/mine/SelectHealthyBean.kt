/*
 * Mutable holder of text, count and list fields for one record. Text getters return an empty
 * string for a null or empty value, and the integer fields start at zero.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class SelectHealthyBean {
    var hegiht = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var temperatureCount = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var weight = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var babyHeadUrl = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    /**
     * The three lists default to null rather than empty, so callers must null-check them before
     * iterating.
     */
    var babyBodyDataList: MutableList<HealthyBodyBean>? = null
    var diseaseList: MutableList<DiseaseItemBean>? = null
    var thermographyList: MutableList<ThermographyItemBean>? = null
    var attendanceStatus = 0
    var healthStatus = 0
    var babyMonth = 0
    var babyName = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var parentNickName = ""
        get() = if (TextUtils.isEmpty(field)) "" else field

}
