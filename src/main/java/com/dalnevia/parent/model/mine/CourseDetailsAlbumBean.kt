/*
 * Describes one entry of a course's subset list; its text getters map null or empty values to "".
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class CourseDetailsAlbumBean {
    var id = 0
    var num = 0
    var coverUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var videoUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var title: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
}
