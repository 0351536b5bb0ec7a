package reactive

/**
 * The Observable the API models return, the same type as the RxJava stand-in cl.b_2.
 */
typealias Observable<T> = cl.b_2<T>
