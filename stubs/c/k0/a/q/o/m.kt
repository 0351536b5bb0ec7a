// Stand-in for Sketch's download listener under the second shrunk name c.k0.a.q.o.m (a = onCompleted with the
// downloaded result).
package c.k0.a.q.o

interface m {
    fun a(result: q)
    fun onStarted()
    fun onCanceled(cause: d_2)
    fun onError(cause: r)
}
