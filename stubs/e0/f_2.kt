// Stand-in for a CameraX view release callback (shrunk name e0.f_2: a = run).
package e0

interface f_2 {
    fun a()
}
