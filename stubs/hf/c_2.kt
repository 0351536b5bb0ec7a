// Stand-in for Fragmentation's FragmentAnimator (shrunk name hf.c_2): anim resource ids a = enter, b = exit, c = popEnter, d = popExit (0 = none).
package hf

open class c_2 @JvmOverloads constructor(
    @JvmField var a: Int = 0,
    @JvmField var b: Int = 0,
    @JvmField var c: Int = 0,
    @JvmField var d: Int = 0,
) {
    var enter: Int
        get() = a
        set(value) { a = value }

    var exit: Int
        get() = b
        set(value) { b = value }

    var popEnter: Int
        get() = c
        set(value) { c = value }

    var popExit: Int
        get() = d
        set(value) { d = value }

    fun copy(): c_2 = c_2(a, b, c, d)
}
