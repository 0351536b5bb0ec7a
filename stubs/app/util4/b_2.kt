// Stand-in for Kotlin stdlib's kotlin.Pair under the shrunk name app.util4.b_2: a = first, b = second.
package app.util4

data class b_2<A, B>(@JvmField val a: A, @JvmField val b: B) : java.io.Serializable
