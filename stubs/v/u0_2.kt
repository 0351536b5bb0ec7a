// Stand-in for a CameraX nested callback type (shrunk name v.u0_2.j_2.b_2), implemented by the app's shared callback.
package v

class u0_2 {
    class j_2 {
        interface b_2
    }
}
