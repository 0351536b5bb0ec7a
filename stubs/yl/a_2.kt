// Stand-in for Kotlin stdlib's kotlin.jvm.functions.Function0 under its shrunk name yl.a_2: b() = invoke().
package yl

fun interface a_2<R> {
    fun b(): R
}
