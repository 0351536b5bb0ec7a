// Stand-in for Sketch's load listener under the second shrunk name c.k0.a.q.o.a0 (onCompleted with the loaded
// bitmap result d0).
package c.k0.a.q.o

interface a0 {
    fun onCompleted(result: d0)
    fun onStarted()
    fun onCanceled(cause: d_2)
    fun onError(cause: r)
}
