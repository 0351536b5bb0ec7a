package logging

import okhttp3.Interceptor
import okhttp3.Response
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Logs each call through java.util.logging under tag: printLevel 0 = nothing, 1 = request and
 * status lines, 2 = also headers, 3 or more = also the answer's body (first 64 KB).
 */
class LoggingInterceptor(tag: String) : Interceptor {

    private val logger: Logger = Logger.getLogger(tag)

    @JvmField
    var printLevel: Int = 0

    @JvmField
    var colorLevel: Level = Level.INFO

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (printLevel <= 0) return chain.proceed(request)
        logger.log(colorLevel, "--> " + request.method() + " " + request.url())
        if (printLevel >= 2) logger.log(colorLevel, request.headers().toString())
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            logger.log(colorLevel, "<-- HTTP FAILED: $e")
            throw e
        }
        val ms = (System.nanoTime() - start) / 1_000_000
        logger.log(colorLevel, "<-- " + response.code() + " " + response.request().url() + " (" + ms + "ms)")
        if (printLevel >= 2) logger.log(colorLevel, response.headers().toString())
        if (printLevel >= 3) logger.log(colorLevel, response.peekBody(64 * 1024L).string())
        return response
    }
}
