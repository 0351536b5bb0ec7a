// Stand-in for RxJava 2's io.reactivex.disposables.Disposable under its shrunk name el.b_2.
package el

typealias b_2 = io.reactivex.disposables.Disposable
