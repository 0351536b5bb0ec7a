// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that keeps real state in memory (seeded from backend/seed.json) and answers every endpoint the app calls.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Use: `val server = BackendServer.start()` (port 0 = any free port), point the app's HTTP client at
 * [baseUrl] (scheme, host and port replaced, paths unchanged), read [log] (SMS codes appear there as
 * "SMS to <mobile> type <type> code <code>"), [lastSmsCode], [state]; `server.stop()` at the end.
 * Seed accounts (backend/seed.json): 13800000001 / abc123 (role 1, two babies), 13800000002 / abc123
 * (role 2, one baby); 13800000003 is not registered but is a guardian of a seeded baby.
 *
 * Envelope: every API answer is `{"code":..,"msg":..,"data":..}` with [CODE_OK] on success,
 * [CODE_TOKEN_INVALID] when the token header is absent or unknown, [CODE_ERROR] for wrong input.
 * The two raw endpoints (/api/parent/logOut, /api/parent/cancellation) answer the same object shape.
 */
class BackendServer private constructor(port: Int, seedResource: String) {

    /** Lines the server writes instead of sending SMS and the like; also printed to stdout. */
    val log: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The whole in-memory state; tests may read it. */
    val state: BackendState = BackendState.load(seedResource, this)

    private val api = BackendApi(state, this)
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val executor = Executors.newCachedThreadPool { r ->
        Thread(r, "backend-http").apply { isDaemon = true }
    }

    val port: Int
    /** Scheme, host and port the app's HTTP client should send every request to. */
    val baseUrl: String

    init {
        server.createContext("/") { exchange -> serve(exchange) }
        server.executor = executor
        server.start()
        this.port = server.address.port
        baseUrl = "http://127.0.0.1:${this.port}"
        log("backend started at $baseUrl")
    }

    fun log(line: String) {
        log.add(line)
        println("[backend] $line")
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
        log("backend stopped")
    }

    /**
     * The seed names files on the CDN and app hosts (http://pic.example/, http://app-server.example/); this server
     * serves them, so answers carry its own address, which image loaders and downloads reach directly.
     */
    private fun reachable(reply: BackendReply): BackendReply {
        if (!reply.contentType.startsWith("application/json") && !reply.contentType.startsWith("text/html")) return reply
        val text = String(reply.bytes, Charsets.UTF_8)
        val own = text.replace("http://pic.example/", "$baseUrl/").replace("http://app-server.example/", "$baseUrl/")
        return if (own == text) reply else BackendReply(reply.status, reply.contentType, own.toByteArray(Charsets.UTF_8))
    }

    /** Makes the tokens of [parentId] (all tokens when null) invalid, as if the session had expired. */
    @JvmOverloads
    fun expireTokens(parentId: Long? = null) {
        state.tokens.entries.removeIf { parentId == null || it.value == parentId }
        log("tokens expired" + (parentId?.let { " for parent $it" } ?: ""))
    }

    /** Last SMS code sent to [mobile] for [type] (1 register, 2 change phone, 3 reset password, 4 login). */
    fun lastSmsCode(mobile: String, type: Int): String? = state.smsCodes["$mobile#$type"]?.code

    private fun serve(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath
            val body = exchange.requestBody.use { it.readBytes() }
            val request = BackendRequest(
                method = exchange.requestMethod,
                path = path,
                query = parseForm(exchange.requestURI.rawQuery ?: ""),
                headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") },
                bytes = body
            )
            log("${request.method} $path ${if (body.isNotEmpty() && body.size < 2000 && !request.isMultipart()) String(body, Charsets.UTF_8) else "(${body.size} bytes)"}")
            val reply = reachable(api.handle(request))
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            if (exchange.requestMethod == "HEAD") {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                exchange.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
                if (reply.bytes.isNotEmpty()) exchange.responseBody.use { it.write(reply.bytes) }
            }
        } catch (e: Throwable) {
            log("error: $e")
            val bytes = gson.toJson(envelope(CODE_ERROR, e.toString(), null)).toByteArray()
            try {
                exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
                exchange.sendResponseHeaders(500, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            } catch (_: Throwable) {
            }
        } finally {
            exchange.close()
        }
    }

    companion object {
        const val CODE_OK = 0
        const val CODE_ERROR = 500
        const val CODE_TOKEN_INVALID = 401
        const val MSG_OK = "success"

        @JvmField
        val gson = GsonBuilder().serializeNulls().create()

        /** Starts a server on 127.0.0.1; port 0 picks any free port. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, seedResource: String = "backend/seed.json"): BackendServer =
            BackendServer(port, seedResource)

        fun envelope(code: Int, msg: String, data: JsonElement?): JsonObject = JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", msg)
            add("data", data)
        }

        fun parseForm(s: String): Map<String, String> {
            if (s.isEmpty()) return emptyMap()
            return s.split('&').filter { it.isNotEmpty() }.associate {
                val i = it.indexOf('=')
                if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
                else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
            }
        }
    }
}

/** One HTTP request as the handlers see it. */
class BackendRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val bytes: ByteArray
) {
    fun header(name: String): String? = headers[name.lowercase()]

    fun isMultipart() = header("content-type")?.startsWith("multipart/form-data") == true

    /** The body as a JSON object: a JSON body, or a form / query string turned into one. */
    val json: JsonObject by lazy {
        val text = String(bytes, Charsets.UTF_8).trim()
        val obj = when {
            text.startsWith("{") -> try {
                JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                throw ApiError(BackendServer.CODE_ERROR, "请求格式错误")
            }
            text.startsWith("\"") -> try {
                // A JSON string holding a JSON object (a body sent as a quoted string)
                JsonParser.parseString(JsonParser.parseString(text).asString).asJsonObject
            } catch (e: Exception) {
                JsonObject()
            }
            text.isNotEmpty() && !isMultipart() -> JsonObject().also { o ->
                BackendServer.parseForm(text).forEach { (k, v) -> o.addProperty(k, v) }
            }
            else -> JsonObject()
        }
        query.forEach { (k, v) -> if (!obj.has(k)) obj.addProperty(k, v) }
        obj
    }

    /** Parts of a multipart/form-data body: name to (filename, bytes). */
    fun multipart(): Map<String, Pair<String?, ByteArray>> {
        val ct = header("content-type") ?: return emptyMap()
        val boundary = ct.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyMap()
        val delimiter = "--$boundary".toByteArray()
        val parts = LinkedHashMap<String, Pair<String?, ByteArray>>()
        var pos = indexOf(bytes, delimiter, 0)
        while (pos >= 0) {
            var start = pos + delimiter.size
            if (start + 1 < bytes.size && bytes[start] == '-'.code.toByte() && bytes[start + 1] == '-'.code.toByte()) break
            start += 2 // CRLF
            val headerEnd = indexOf(bytes, "\r\n\r\n".toByteArray(), start)
            if (headerEnd < 0) break
            val headerText = String(bytes, start, headerEnd - start, Charsets.UTF_8)
            val next = indexOf(bytes, delimiter, headerEnd + 4)
            if (next < 0) break
            val content = bytes.copyOfRange(headerEnd + 4, maxOf(headerEnd + 4, next - 2))
            val disposition = headerText.lines().firstOrNull { it.lowercase().startsWith("content-disposition") } ?: ""
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            if (name != null) parts[name] = filename to content
            pos = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        var i = from
        while (i <= data.size - pattern.size) {
            var j = 0
            while (j < pattern.size && data[i + j] == pattern[j]) j++
            if (j == pattern.size) return i
            i++
        }
        return -1
    }
}

/** A whole HTTP reply. */
class BackendReply(val status: Int, val contentType: String, val bytes: ByteArray) {
    companion object {
        fun json(element: JsonElement) =
            BackendReply(200, "application/json;charset=UTF-8", BackendServer.gson.toJson(element).toByteArray(Charsets.UTF_8))

        fun notFound(path: String) =
            BackendReply(404, "text/plain;charset=UTF-8", "not found: $path".toByteArray())

        fun bytesOf(stream: java.io.InputStream): ByteArray {
            val out = ByteArrayOutputStream()
            stream.use { it.copyTo(out) }
            return out.toByteArray()
        }
    }
}

/** Thrown by handlers: answered as the error envelope with this code and message. */
class ApiError(val code: Int, override val message: String) : RuntimeException(message)
