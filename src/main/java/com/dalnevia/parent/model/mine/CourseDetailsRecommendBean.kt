/*
 * Describes one recommended course. Unlike CourseBean, totalNum is held as a String here, and
 * every text getter turns null or empty into "".
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class CourseDetailsRecommendBean {
    var id = 0
    var coverUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var totalNum: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var lecturer: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var title: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
}
