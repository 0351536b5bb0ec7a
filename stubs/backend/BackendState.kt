// Stand-in for the app's backend server: its in-memory state, loaded from the seed file backend/seed.json.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Tables are JSON arrays of JSON objects, named as in the seed file (parents, babies, notices...).
 * Seed strings of the form "@today", "@today-3" or "@today-3 08:10:00" are turned into dates relative
 * to the day the server starts, so the seed never goes stale.
 */
class BackendState(val root: JsonObject, private val server: BackendServer) {

    class SmsCode(val code: String, val expiresAt: Long)

    /** token -> parent id */
    val tokens = ConcurrentHashMap<String, Long>()

    /** "mobile#type" -> code */
    val smsCodes = ConcurrentHashMap<String, SmsCode>()

    /** upload tokens handed out by getQiNiuToken */
    val uploadTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** uploaded files: key -> (content type, bytes) */
    val uploads = ConcurrentHashMap<String, Pair<String, ByteArray>>()

    private val ids = AtomicLong(100000)

    val meta: JsonObject get() = root.getAsJsonObject("meta") ?: JsonObject().also { root.add("meta", it) }

    fun table(name: String): JsonArray =
        root.getAsJsonArray(name) ?: JsonArray().also { root.add(name, it) }

    /** A copy of the table's rows, taken under the lock the request handlers hold (tests read it from their own thread). */
    fun rows(name: String): List<JsonObject> = synchronized(this) { table(name).map { it.asJsonObject } }

    fun find(name: String, id: Long): JsonObject? = rows(name).firstOrNull { it.long("id") == id }

    fun insert(name: String, row: JsonObject): JsonObject {
        if (!row.has("id")) row.addProperty("id", nextId())
        table(name).add(row)
        return row
    }

    fun remove(name: String, predicate: (JsonObject) -> Boolean) {
        val t = table(name)
        val it = t.iterator()
        while (it.hasNext()) if (predicate(it.next().asJsonObject)) it.remove()
    }

    fun nextId(): Long = ids.incrementAndGet()

    fun log(line: String) = server.log(line)

    // --- lookups used by several endpoints ---

    fun parentById(id: Long) = find("parents", id)
    fun parentByMobile(mobile: String) = rows("parents").firstOrNull { it.str("mobile") == mobile }
    fun parentIdOfToken(token: String?): Long? = if (token.isNullOrEmpty()) null else tokens[token]
    fun baby(id: Long) = find("babies", id)
    fun clazz(id: Long) = find("classes", id)
    fun campus(id: Long) = find("campuses", id)
    fun institution(id: Long) = find("institutions", id)
    fun teacher(id: Long) = find("teachers", id)

    fun babiesOf(parent: JsonObject): List<JsonObject> =
        parent.longs("babyIds").mapNotNull { baby(it) }

    fun teachersOfClass(clazzId: Long): List<JsonObject> =
        rows("teachers").filter { clazzId in it.longs("clazzIds") }

    /** Babies whose guardian phones list this mobile. */
    fun babyIdsForMobile(mobile: String): List<Long> =
        rows("babies").filter { b -> b.arr("guardianMobiles").any { it.asString == mobile } }.map { it.long("id") }

    companion object {
        val DAY: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val TIME: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        /**
         * The server's clock. Read through System.currentTimeMillis so that, run inside the app's
         * Robolectric sandbox, the server and the app agree on what "today" is.
         */
        fun millis(): Long = System.currentTimeMillis()

        fun now(): String = TIME.format(Date(millis()))
        fun today(): String = DAY.format(Date(millis()))

        fun load(resource: String, server: BackendServer): BackendState {
            val loader = BackendState::class.java.classLoader ?: ClassLoader.getSystemClassLoader()
            val stream = loader.getResourceAsStream(resource)
                ?: Thread.currentThread().contextClassLoader?.getResourceAsStream(resource)
                ?: throw IllegalStateException("seed not found on the class path: $resource")
            val text = stream.use { String(it.readBytes(), Charsets.UTF_8) }
            val root = resolveDates(JsonParser.parseString(text)).asJsonObject
            return BackendState(root, server)
        }

        private val relative = Regex("^@today(?:([+-])(\\d+))?(?: (\\d{2}:\\d{2}(?::\\d{2})?))?$")

        private fun resolveDates(e: JsonElement): JsonElement = when {
            e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, resolveDates(v)) } }
            e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(resolveDates(it)) } }
            e.isJsonPrimitive && e.asJsonPrimitive.isString -> {
                val m = relative.find(e.asString)
                if (m == null) e else {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = millis()
                    val n = m.groupValues[2].toIntOrNull() ?: 0
                    cal.add(Calendar.DAY_OF_MONTH, if (m.groupValues[1] == "-") -n else n)
                    val day = DAY.format(cal.time)
                    val time = m.groupValues[3]
                    JsonPrimitive(
                        if (time.isEmpty()) day else "$day $time"
                    )
                }
            }
            else -> e
        }
    }
}

// --- small accessors on JSON rows ---

fun JsonObject.has0(k: String) = has(k) && !get(k).isJsonNull

fun JsonObject.str(k: String): String =
    if (!has0(k)) "" else get(k).let { if (it.isJsonPrimitive) it.asString else it.toString() }

fun JsonObject.long(k: String): Long =
    if (!has0(k)) 0L else try {
        get(k).asJsonPrimitive.let { p -> if (p.isNumber) p.asNumber.toLong() else p.asString.trim().toDouble().toLong() }
    } catch (e: Exception) {
        0L
    }

fun JsonObject.int(k: String): Int = long(k).toInt()

fun JsonObject.dbl(k: String): Double =
    if (!has0(k)) 0.0 else try {
        get(k).asJsonPrimitive.let { p -> if (p.isNumber) p.asDouble else p.asString.trim().toDouble() }
    } catch (e: Exception) {
        0.0
    }

fun JsonObject.bool(k: String): Boolean =
    if (!has0(k)) false else get(k).asJsonPrimitive.let { p ->
        if (p.isBoolean) p.asBoolean else if (p.isNumber) p.asInt != 0 else p.asString == "true" || p.asString == "1"
    }

fun JsonObject.arr(k: String): JsonArray =
    if (has0(k) && get(k).isJsonArray) getAsJsonArray(k) else JsonArray().also { add(k, it) }

fun JsonObject.longs(k: String): List<Long> = arr(k).mapNotNull { e ->
    try {
        if (e.isJsonNull) null else e.asLong
    } catch (x: Exception) {
        null
    }
}

fun JsonObject.objs(k: String): List<JsonObject> = arr(k).filter { it.isJsonObject }.map { it.asJsonObject }

fun JsonObject.obj(k: String): JsonObject =
    if (has0(k) && get(k).isJsonObject) getAsJsonObject(k) else JsonObject().also { add(k, it) }

fun JsonObject.put(k: String, v: Any?): JsonObject {
    when (v) {
        null -> add(k, JsonNull.INSTANCE)
        is JsonElement -> add(k, v)
        is String -> addProperty(k, v)
        is Number -> addProperty(k, v)
        is Boolean -> addProperty(k, v)
        else -> add(k, BackendServer.gson.toJsonTree(v))
    }
    return this
}

fun jobj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o -> pairs.forEach { (k, v) -> o.put(k, v) } }

fun jarr(items: Iterable<JsonElement>): JsonArray = JsonArray().also { a -> items.forEach { a.add(it) } }

fun JsonArray.removeValue(v: Long) {
    val it = iterator()
    while (it.hasNext()) if (it.next().let { e -> e.isJsonPrimitive && e.asLong == v }) it.remove()
}

fun JsonArray.containsValue(v: Long) = any { it.isJsonPrimitive && it.asLong == v }
