package app.dialog

/** Posted as the sheet's pending action: hands the chosen row to [BottomSheetDialog.onItemSelected]. */
class ItemSelectAction(private val dialog: BottomSheetDialog, private val position: Int) : Runnable {
    override fun run() {
        dialog.onItemSelected?.invoke(position)
    }
}
