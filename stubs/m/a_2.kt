// Stand-in for androidx.arch.core.util.Function under its shrunk name m.a_2: a = apply.
package m

fun interface a_2<I, O> {
    fun a(input: I): O
}
