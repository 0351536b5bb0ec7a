// Stand-in for Alipay's global context holder (shrunk name t.c_2: h() = the holder; a = application context, i() =
// SDK version).
package t

class c_2 private constructor() {
    /** Application context, set by whoever starts the SDK. */
    @JvmField var a: Any? = null

    fun i(): String = "15.8.40"

    companion object {
        private val INSTANCE = c_2()

        @JvmStatic
        fun h(): c_2 = INSTANCE
    }
}
