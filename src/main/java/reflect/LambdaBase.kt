package reflect

import java.io.Serializable

/**
 *
 * Lambda base class
 */
abstract class LambdaBase<out R>(
        arity: Int
) : Serializable {

    override fun toString(): String {
        // only lambdas extend LambdaBase, so the first interface is the function type
        var s = this.javaClass.genericInterfaces[0].toString()
        if (s.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of that prefix, so "kotlin.jvm.functions.Function1<...>" becomes
            // "Function1<...>".
            s = s.substring(21)
        }
        return s
    }
}
