package app.config

/**
 * The constructor is private, so ConfigHolder.instance is the only AppConfig, created when
 * ConfigHolder is first accessed.
 */
class AppConfig private constructor() {
    var baseUrl: String? = null

    object ConfigHolder {
        val instance = AppConfig()
    }
}
