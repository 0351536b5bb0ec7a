// Stand-in for an ExoPlayer listener under its shrunk name p6.b_2: r() is the event the dispatch lambda sends.
package p6

interface b_2 {
    fun r()
}
