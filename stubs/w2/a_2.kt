// Stand-in for Alipay's dynamic config (shrunk name w2.a_2: h() = the config; r = give up when the entrance
// activity was not created).
package w2

class a_2 private constructor() {
    @JvmField var r: Boolean = true

    companion object {
        private val INSTANCE = a_2()

        @JvmStatic
        fun h(): a_2 = INSTANCE
    }
}
