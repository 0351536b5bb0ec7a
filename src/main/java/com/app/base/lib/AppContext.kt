package com.app.base.lib

import android.content.Context
import config.AppConfigurator

/**
 * The application context, as the app registered it under "application" at start.
 */
object AppContext {
    @JvmStatic
    fun get(): Context = AppConfigurator.configurator.getConfigurations()["application"] as Context
}
