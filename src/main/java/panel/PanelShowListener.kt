package panel

/** Told when a panel has been shown; as an animation start listener (x5.c_2) c() is onShow(). */
interface PanelShowListener : x5.c_2 {
    fun onShow()

    override fun c() = onShow()
}
