package panel

/** Told when a panel has been shown. */
interface PanelShowListener {
    fun onShow()
}
