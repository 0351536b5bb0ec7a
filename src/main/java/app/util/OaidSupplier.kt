package app.util

import android.content.Context

/** Gives the device's open advertising id (OAID), or null where the device has none. */
interface OaidSupplier {
    fun getOaid(context: Context): String?
}
