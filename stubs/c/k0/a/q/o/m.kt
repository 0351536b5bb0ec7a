// Stand-in for Sketch's download listener under a second shrunk name c.k0.a.q.o.m: the served DownloadListener whose result reaches a(q).
package c.k0.a.q.o

import me.panpf.sketch.request.DownloadListener
import me.panpf.sketch.request.DownloadResult

interface m : DownloadListener {
    fun a(result: q)

    override fun onCompleted(result: DownloadResult) = a(q(result))
}
