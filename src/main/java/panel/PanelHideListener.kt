package panel

/** Told when a panel has been hidden. */
interface PanelHideListener {
    fun onHide()
}
