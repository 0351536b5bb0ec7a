/*
 * Carries one date for a daily-life query; null reads back as empty.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class DailyLifeDataRequestDTO {
    //当前日期
    var lifeDate: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
}
