// Stand-in for Kotlin stdlib's kotlin.Unit under its shrunk name vl.f_2 (the one value a no-result callback answers).
package vl

object f_2 {
    override fun toString() = "kotlin.Unit"
}
