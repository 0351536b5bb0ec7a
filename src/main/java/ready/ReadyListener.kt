package ready

/** Told once the watched view or panel is ready and shown. */
interface ReadyListener {
    fun onShow()
}
