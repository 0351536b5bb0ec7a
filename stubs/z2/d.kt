// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics under its shrunk name z2.d: e = checkNotNullExpressionValue, f = checkNotNullParameter, j = throwUninitializedPropertyAccessException.
package z2

object d {
    @JvmStatic
    fun e(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }

    @JvmStatic
    fun f(value: Any?, paramName: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: parameter $paramName")
    }

    @JvmStatic
    fun j(propertyName: String) {
        throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
    }
}
