package app.config3

object PageConfigHolder {
    /**
     * Built once on first access; Kotlin's default lazy is synchronized, so every thread gets the
     * same instance.
     */
    val configLazy: Lazy<PageConfig> = lazy { PageConfig() }

    // A non-positive limit is reported as -1
    val safeValue: Int
        get() {
            // A limit of 20 returns 20; the default 0 returns -1.
            val limit = configLazy.value.pageLimit
            return if (limit > 0) limit else -1
        }
}
