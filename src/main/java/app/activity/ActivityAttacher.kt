package app.activity

import android.app.Activity

/**
 * Something told when an activity is created, to bind itself to it.
 */
interface ActivityAttacher {
    fun attach(activity: Activity)
}
