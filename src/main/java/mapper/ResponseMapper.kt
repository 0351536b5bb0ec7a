package mapper

import io.reactivex.functions.Function

/**
 * Maps applied to an API Observable with g (map).
 */
object ResponseMapper {

    /**
     * Hands the answer on unchanged; used where the API declares a nullable data type and the
     * observer a non-null one.
     */
    @JvmField
    val mapData: Function<Any, Any> = Function { it }
}
