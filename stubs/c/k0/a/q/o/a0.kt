// Stand-in for Sketch's load listener under the shrunk name c.k0.a.q.o.a0: the served LoadListener whose result reaches onCompleted(d0).
package c.k0.a.q.o

import me.panpf.sketch.request.LoadListener
import me.panpf.sketch.request.LoadResult

interface a0 : LoadListener {
    fun onCompleted(result: d0)

    override fun onCompleted(result: LoadResult) = onCompleted(d0(result))
}
