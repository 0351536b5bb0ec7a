/*
 * Holds one course's detail page: total and updated counts, text fields whose getters return ""
 * for null or empty values, and lists of album entries and recommended courses, both empty until
 * assigned.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class CourseDetails {
    var totalNum = 0
    var updateNum = 0
    var title: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var lecturer: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var content: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var coverUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var subsetList: List<CourseDetailsAlbumBean> = emptyList()
    var recommendList: List<CourseDetailsRecommendBean> = emptyList()
}
