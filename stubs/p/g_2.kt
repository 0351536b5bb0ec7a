// Stand-in for an R8 lambda group (shrunk name p.g_2) that runs a posted callback; kind 5 = tell the listener an
// image is available on the reader.
package p

class g_2(private val first: Any?, private val second: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (second as w.o0_2.a_2).a(first as w.o0_2)
            else -> (first as? Runnable)?.run()
        }
    }
}
