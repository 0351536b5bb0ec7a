// Stand-in for RxLifecycle's LifecycleProvider under the shrunk name c.h0.b.b_2: the served com.trello.rxlifecycle3.LifecycleProvider (what AndroidLifecycle.createLifecycleProvider gives).
package c.h0.b

typealias b_2<E> = com.trello.rxlifecycle3.LifecycleProvider<E>
