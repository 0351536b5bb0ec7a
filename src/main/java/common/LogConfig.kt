package common

/**
 * Log switches set at start: the tag of the app's log lines and whether they are written.
 */
object LogConfig {

    @JvmStatic
    var tag: String = "App"

    @JvmStatic
    var enabled: Boolean = true
}
