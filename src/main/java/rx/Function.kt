package rx

/**
 * RxJava mapping function (apply one value, return another).
 */
typealias Function<T, R> = io.reactivex.functions.Function<T, R>
