// Stand-in for RxJava 2's io.reactivex.functions.Action under its shrunk name gl.a_2.
package gl

typealias a_2 = io.reactivex.functions.Action
