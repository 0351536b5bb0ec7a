// Stand-in for OkHttp 3's okhttp3.Request under its shrunk name jm.z_2 (wraps the served Request); nested a_2 = Request.Builder (c = its header list builder, a(name, value) = addHeader, b() = build).
package jm

class z_2(@JvmField val request: okhttp3.Request) {

    class a_2(original: z_2) {
        private val base: okhttp3.Request = original.request

        /** Headers.Builder: a = names and values in turn, c(name, value) checks both. */
        @JvmField
        val c = HeaderList(base.headers())

        fun a(name: String, value: String): a_2 {
            c.c(name, value)
            c.a.add(name)
            c.a.add(value.trim())
            return this
        }

        fun b(): z_2 {
            val builder = base.newBuilder()
            val headers = okhttp3.Headers.Builder()
            var i = 0
            while (i + 1 < c.a.size) {
                headers.add(c.a[i], c.a[i + 1])
                i += 2
            }
            builder.headers(headers.build())
            return z_2(builder.build())
        }
    }

    class HeaderList(headers: okhttp3.Headers) {
        @JvmField
        val a: MutableList<String> = ArrayList<String>().apply {
            for (i in 0 until headers.size()) {
                add(headers.name(i))
                add(headers.value(i))
            }
        }

        /** Throws as OkHttp does for an empty name or a name/value with control characters. */
        fun c(name: String, value: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (ch in name) require(ch in '\u0021'..'\u007e') { "Unexpected char $ch in header name: $name" }
            for (ch in value) require(ch == '\t' || ch in '\u0020'..'\u007e') { "Unexpected char $ch in $name value: $value" }
        }
    }
}
