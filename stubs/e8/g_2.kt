// Stand-in for ExoPlayer's ListenerSet under its shrunk name e8.g_2: only its event interface a_2 (e(listener) is
// called for each listener) is used.
package e8

class g_2 private constructor() {
    interface a_2 {
        fun e(listener: Any?)
    }
}
