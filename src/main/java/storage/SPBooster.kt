package storage

import config.AppSettings

/**
 * Stored values read by the update check.
 */
class SPBooster private constructor() {

    /** The saved update info as JSON ("version", "isForce"); "" when none is saved. */
    fun getJson(): String = AppSettings.getInstance().update?.toString().orEmpty()

    companion object {
        private val instance = SPBooster()

        @JvmStatic
        fun getInstance(): SPBooster = instance
    }
}
