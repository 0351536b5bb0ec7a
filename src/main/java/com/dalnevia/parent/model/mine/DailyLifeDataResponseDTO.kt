/*
 * Holds one day's care record for a child: date, teacher and child names, meals, water, bowel
 * movements, and sleep start, end and length. Every field is a String, so times and durations stay
 * in the text form they arrive in. Each getter returns an empty string when the stored value is
 * null or empty.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class DailyLifeDataResponseDTO {
    //当前日期
    var dayLife: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //老师名字
    var teacherName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //宝宝名字
    var babyName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //用餐
    var havingDinner: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //饮水
    var drinkingWater: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //排便
    var defecation: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //开始睡眠时间
    var startSleepTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //结束睡眠时间
    var endSleepTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //睡眠时长
    var sleepHours: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
}
