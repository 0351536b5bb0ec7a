package config

/**
 * Start-up state of the SDK setup: its settings and whether it has been initialized and configured.
 */
class ConfigHolder private constructor() {

    @JvmField
    val settings: MutableMap<String, Any?> = LinkedHashMap()

    @JvmField
    var initialized: Boolean = false

    @JvmField
    var configured: Boolean = false

    object Holder {
        @JvmField
        val INSTANCE = ConfigHolder()
    }
}
