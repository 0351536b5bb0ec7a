package app.util

import android.content.Context

/**
 * Holds the application context for AppUtils.
 */
class AppHolder(@JvmField val context: Context)
