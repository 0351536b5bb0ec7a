package controls

/** A panel of controls that can be shown or hidden. */
interface Panel {
    fun setVisible(visible: Boolean)
}
