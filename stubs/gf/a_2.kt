// Stand-in for Fragmentation's global config (shrunk name gf.a_2): a() is the default instance; field a is the stack-view mode (0 none, 1 shake, 2 bubble).
package gf

class a_2 {
    @JvmField
    var a: Int = NONE

    companion object {
        const val NONE = 0
        const val SHAKE = 1
        const val BUBBLE = 2

        private val instance = a_2()

        @JvmStatic
        fun a(): a_2 = instance
    }
}
