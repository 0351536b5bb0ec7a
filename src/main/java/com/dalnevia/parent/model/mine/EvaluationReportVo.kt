/*
 * Describes one evaluation report for a child: institution, campus and class names, the child's
 * names, the report month, and PDF and cover links. Each String getter maps a null or empty
 * backing value to an empty string, so callers need no null checks on these fields.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class EvaluationReportVo {
    var id: Int = 0
    var insName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var campusName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var clazzName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var babyRealName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var babyNickName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var reportYearMonth: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    /**
     * These ids are Int, while WelvaLixVo stores ids as Long.
     */
    var clazzId: Int = 0
    var babyId: Int = 0
    var pdfUrl:String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var coverUrl:String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var createTime:String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
}
