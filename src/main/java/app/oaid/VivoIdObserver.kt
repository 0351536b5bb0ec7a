package app.oaid

import android.database.ContentObserver

/** Watches the id provider and reads the id of [type] again when it changes. */
class VivoIdObserver(private val helper: VivoIdHelper?, private val type: Int, private val packageName: String?) :
    ContentObserver(null) {

    override fun onChange(selfChange: Boolean) {
        helper?.queryId(type, packageName)
    }
}
