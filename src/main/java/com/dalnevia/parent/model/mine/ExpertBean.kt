/*
 * Groups expert profiles, course entries, a live image and optional live info; the two lists and
 * liveInfo may stay null.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class ExpertBean {
    var proficientList: List<ExpertDataBean>? = null
    var courseList: List<CourseDataBean>? = null
    var liveImage: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    var liveInfo: LiveInfo? = null
}
