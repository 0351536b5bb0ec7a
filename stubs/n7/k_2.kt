// Stand-in for an ExoPlayer-side class under its shrunk name n7.k_2 (which class is unknown): A() is the action
// that is posted for it.
package n7

interface k_2 {
    fun A()
}
