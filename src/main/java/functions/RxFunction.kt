package functions

import io.reactivex.functions.Function

/**
 * An Rx mapping step (map / flatMap) implemented by the app's shared callback objects.
 */
interface RxFunction : Function<Any?, Any?>
