package client.shared.app.lib.util

import android.content.Context

/** The screen width in pixels. */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
