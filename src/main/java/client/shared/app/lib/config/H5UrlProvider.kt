package client.shared.app.lib.config

/** The address of the shared web pages (e.g. a day's evaluation). */
object H5UrlProvider {
    @JvmStatic
    fun baseUrl(): String = "http://html5.share.example"
}
