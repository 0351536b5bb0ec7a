package panel

/** Told when a panel has been hidden; as a ViewAnimator stop listener (c), once the hiding animation ends. */
interface PanelHideListener : x5.c_2 {
    fun onHide()

    override fun c() = onHide()
}
