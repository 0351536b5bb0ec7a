package core.app.base.lib.config

/** The backend the app talks to. */
object ServerConfig {
    /** The API address. */
    @JvmStatic
    fun url(): String? = "http://app-server.example/api"

    /** The server key; none is configured. */
    @JvmStatic
    fun key(): String? = null
}
