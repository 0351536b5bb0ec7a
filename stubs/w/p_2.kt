// Stand-in for CameraX's CameraFactory (shrunk name w.p_2: c = available camera ids).
package w

interface p_2 {
    fun c(): Set<String>
}
