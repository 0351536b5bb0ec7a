package crashreport

/**
 * Shared state of crash reporting: the registered strategies and whether reporting runs.
 */
object BuglyCore {
    @JvmField
    val listeners: MutableList<CrashStrategy> = ArrayList()

    @JvmField
    var enabled: Boolean = true

    @JvmField
    var started: Boolean = false
}
