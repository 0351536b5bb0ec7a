package core.widget.popup.list

/** Told which entry of a list popup was picked. */
interface ItemSelectListener {
    fun onSelect(position: Int)
}
