// Stand-in for CameraX's SessionConfig (shrunk name w.d1_2; nested c_2 = ErrorListener with a = onError,
// e_2 = SessionError).
package w

open class d1_2 {

    interface c_2 {
        fun a(sessionConfig: d1_2, error: e_2)
    }

    enum class e_2 {
        SESSION_ERROR_SURFACE_NEEDS_RESET,
        SESSION_ERROR_UNKNOWN
    }
}
