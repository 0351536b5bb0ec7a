// Stand-in for OkGo's HttpMethod (shrunk name c.x.a.k.b_2): the HTTP method of a request and whether it carries a body.
package c.x.a.k

enum class b_2(@JvmField val value: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE"),
    HEAD("HEAD"),
    PATCH("PATCH"),
    OPTIONS("OPTIONS"),
    TRACE("TRACE");

    fun hasBody(): Boolean = this == POST || this == PUT || this == PATCH || this == DELETE || this == OPTIONS

    override fun toString(): String = value
}
