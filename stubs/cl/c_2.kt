// Stand-in for RxJava 2's io.reactivex.ObservableEmitter under its shrunk name cl.c_2.
package cl

typealias c_2<T> = io.reactivex.ObservableEmitter<T>
