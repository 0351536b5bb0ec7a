// Stand-in for GSYVideoPlayer's GSYVideoModel (not served; shrunk name cc.b_2: a = url, b = title; real name a
// typealias).
package cc

open class b_2(url: String?, title: String?) {
    @JvmField var a: String? = url
    @JvmField var b: String? = title

    val url: String? get() = a
    val title: String? get() = b
}
