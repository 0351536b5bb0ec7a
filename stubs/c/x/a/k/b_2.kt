// Stand-in for OkGo's com.lzy.okgo.model.HttpMethod under the shrunk name c.x.a.k.b_2.
package c.x.a.k

enum class b_2 {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE
}
