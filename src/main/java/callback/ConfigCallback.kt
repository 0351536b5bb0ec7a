package callback

/**
 * Told about the media filter configuration the media loader reads.
 */
interface ConfigCallback {
    fun onConfig(config: config.MediaFilterConfig)
}
