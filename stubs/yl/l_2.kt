// Stand-in for Kotlin stdlib's kotlin.jvm.functions.Function1 under its shrunk name yl.l_2: b(p) = invoke(p).
package yl

fun interface l_2<P, R> {
    fun b(p: P): R
}
