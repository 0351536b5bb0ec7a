/*
 * Keeps one shared helper, an application context, a support flag and the last OAID in companion
 * fields, and reads ids from a system content provider. getInstance has to run first: it stores
 * the context once and reads the support property by reflection. queryId needs that context; it
 * reads the "value" column of the first row, and only a type 0 result is stored in oaid. A failed
 * query or an empty cursor leaves oaid unchanged.
 */
package app.oaid

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri

/**
 * Reads the open advertising id from the system id provider of devices that have one
 * (system property persist.sys.identifierid.supported = 1). Type 0 is the OAID.
 */
class VivoIdHelper private constructor() {

    fun queryId(type: Int, packageName: String?) {
        // Until getInstance has set the context, nothing is queried.
        val ctx = context ?: return
        val uri = when (type) {
            0 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
            1 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_$packageName")
            else -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_$packageName")
        }
        val value = try {
            // A null cursor or one with no rows gives null, and use closes the cursor.
            ctx.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow("value")) else null
            }
        } catch (e: Exception) {
            null
        }
        // Other types are queried, but their result is not stored.
        if (type == 0 && value != null) {
            oaid = value
        }
    }

    companion object {
        @JvmField var instance: VivoIdHelper? = null
        @SuppressLint("StaticFieldLeak")
        @JvmField var context: Context? = null
        @JvmField var isSupported = false
        @JvmField var oaid: String? = null
        @JvmField var oaidObserver: VivoIdObserver? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): VivoIdHelper {
            // The first call creates the instance; later calls return the same one.
            val helper = instance ?: VivoIdHelper().also { instance = it }
            // Only the first context is kept; the application context is preferred so that no
            // activity is held.
            if (Companion.context == null) {
                Companion.context = context.applicationContext ?: context
                isSupported = systemProperty("persist.sys.identifierid.supported", "0") == "1"
            }
            return helper
        }

        /**
         * Reads a system property by reflection; any failure gives def.
         */
        private fun systemProperty(key: String, def: String): String = try {
            val c = Class.forName("android.os.SystemProperties")
            c.getMethod("get", String::class.java, String::class.java).invoke(null, key, def) as String
        } catch (e: Exception) {
            def
        }
    }
}
