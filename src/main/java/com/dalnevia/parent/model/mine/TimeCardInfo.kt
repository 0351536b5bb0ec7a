/*
 * Holds a latitude and longitude and today's first and last clock strings, which default to zero
 * and empty.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class TimeCardInfo {
    var lat = 0.0
    var lon = 0.0
    var todayFirstClock = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var todayEndClock = ""
        get() =  if (TextUtils.isEmpty(field)) "" else field
}
