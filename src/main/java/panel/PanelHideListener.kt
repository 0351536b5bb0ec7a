package panel

/** Told when a panel has been hidden; as an animation stop listener (x5.c_2) c() is onHide(). */
interface PanelHideListener : x5.c_2 {
    fun onHide()

    override fun c() = onHide()
}
