package app.rx

/** An API call's Observable, the same type the network service hands out. */
typealias ApiObservable<T> = cl.b_2<T>
