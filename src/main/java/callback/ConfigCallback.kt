package callback

/**
 * Told about the media filter configuration the media loader reads.
 */
fun interface ConfigCallback {
    fun onConfig(config: config.MediaFilterConfig)
}
