// Stand-in for RxLifecycle's com.trello.rxlifecycle3.LifecycleProvider under the shrunk name c.h0.b.b_2.
package c.h0.b

typealias b_2<E> = com.trello.rxlifecycle3.LifecycleProvider<E>
