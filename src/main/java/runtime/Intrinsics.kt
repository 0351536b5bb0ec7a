package runtime

/**
 * Null checks of compiled Kotlin code called from Java: a null value throws with the given name.
 */
object Intrinsics {

    @JvmStatic
    fun checkNotNullParameter(value: Any?, paramName: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $paramName")
    }

    @JvmStatic
    fun checkNotNullExpressionValue(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }
}
