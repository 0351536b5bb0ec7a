package config

import androidx.collection.ArrayMap

class AppConfigurator private constructor() {

    /**
     * Throws for a missing key instead of returning null, so callers always get a non-null value.
     */
    fun getConfigValue(key: Any) =
        configuration[key] ?: throw NullPointerException("YuYaConfigurator getConfiguration return value is null")

    fun getConfigurations(): ArrayMap<Any, Any> = configuration

    private object ConfiguratorHolder {
        val configurator = AppConfigurator()
    }

    companion object {
        private val configuration: ArrayMap<Any, Any> by lazy { ArrayMap() }

        val configurator: AppConfigurator
            get() = ConfiguratorHolder.configurator
    }
}
