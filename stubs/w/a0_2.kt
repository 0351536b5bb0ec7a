// Stand-in for a CameraX nested listener type (shrunk name w.a0_2.b_2), implemented by the app's shared handler.
package w

class a0_2 {
    interface b_2
}
