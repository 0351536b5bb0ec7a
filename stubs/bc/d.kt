// Stand-in for a logging library's logger interface under its shrunk name bc.d (library unknown): one method per
// level, each taking a tag and the messages to log.
package bc

interface d {
    fun a(tag: String?, vararg messages: Any?)
    fun b(tag: String?, vararg messages: Any?)
    fun c(tag: String?, vararg messages: Any?)
    fun d(tag: String?, vararg messages: Any?)
    fun e(tag: String?, vararg messages: Any?)
    fun f(tag: String?, vararg messages: Any?)
    fun g(tag: String?, vararg messages: Any?)
    fun h(tag: String?, vararg messages: Any?)
    fun j(tag: String?, vararg messages: Any?)
    fun k(tag: String?, vararg messages: Any?)
    fun l(tag: String?, vararg messages: Any?)
    fun m(tag: String?, vararg messages: Any?)
    fun n(tag: String?, vararg messages: Any?)
    fun o(tag: String?, vararg messages: Any?)
    fun p(tag: String?, vararg messages: Any?)
    fun q(tag: String?, vararg messages: Any?)
    fun r(tag: String?, vararg messages: Any?)
    fun s(tag: String?, vararg messages: Any?)
    fun t(tag: String?, vararg messages: Any?)
    fun u(tag: String?, vararg messages: Any?)
}
