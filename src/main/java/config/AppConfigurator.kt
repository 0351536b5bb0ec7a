/*
 * Keeps one process-wide configuration map, created lazily in the companion, and one
 * AppConfigurator built only by ConfiguratorHolder; Holder and the companion both forward to that
 * instance, so every accessor sees the same map.
 */
package config

import androidx.collection.ArrayMap

class AppConfigurator private constructor() {

    /**
     * Throws NullPointerException when the key is absent or maps to null, so entries must be put
     * before their first lookup.
     */
    fun getConfigValue(key: Any) =
        configuration[key] ?: throw NullPointerException("YuYaConfigurator getConfiguration return value is null")

    fun getConfiguration(key: Any) = getConfigValue(key)

    fun getConfigurations(): ArrayMap<Any, Any> = configuration

    /** The configuration map itself, for callers that fill it. */
    val configs: ArrayMap<Any, Any>
        get() = configuration

    object ConfiguratorHolder {
        val configurator = AppConfigurator()
    }

    /** The same shared configurator, under the names some callers use. */
    object Holder {
        val configurator: AppConfigurator
            get() = ConfiguratorHolder.configurator
        val instance: AppConfigurator
            get() = ConfiguratorHolder.configurator
    }

    companion object {
        private val configuration: ArrayMap<Any, Any> by lazy { ArrayMap() }

        val configurator: AppConfigurator
            get() = ConfiguratorHolder.configurator

        val instance: AppConfigurator
            get() = ConfiguratorHolder.configurator
    }
}
