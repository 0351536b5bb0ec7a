// Stand-in for OkGo's com.lzy.okgo.model.Progress under its shrunk name kd.c_2: a download's size, position and fraction.
package kd

class c_2 {
    @JvmField
    var tag: Any? = null

    @JvmField
    var url: String? = null

    @JvmField
    var filePath: String? = null

    @JvmField
    var totalSize: Long = -1L

    @JvmField
    var currentSize: Long = 0L

    /** 0..1, or 0 while the total size is unknown. */
    @JvmField
    var fraction: Float = 0f

    /** Bytes per second since the previous report. */
    @JvmField
    var speed: Long = 0L

    override fun toString(): String = "Progress(url=$url, $currentSize/$totalSize, fraction=$fraction)"
}
