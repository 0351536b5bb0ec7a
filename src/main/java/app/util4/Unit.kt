/*
 * Singleton whose string form is "kotlin.Unit", the same as Kotlin's Unit.
 */
package app.util4

object Unit {
    override fun toString(): String {
        return "kotlin.Unit"
    }
}
