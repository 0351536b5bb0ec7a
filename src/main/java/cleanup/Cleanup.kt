package cleanup

import config2.NetworkConfig

/**
 * Releases what the app set up at start when it terminates: running HTTP calls are cancelled.
 */
object Cleanup {

    @JvmStatic
    fun release() {
        NetworkConfig.Holder.instance.okHttpClient?.dispatcher()?.cancelAll()
    }
}
