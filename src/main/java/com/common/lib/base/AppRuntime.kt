package com.common.lib.base

import android.os.Handler
import android.os.Looper

/** What the app shares at run time: the main thread's handler. */
object AppRuntime {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getHandler(): Handler = mainHandler
}
