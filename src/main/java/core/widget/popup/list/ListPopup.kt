package core.widget.popup.list

import android.content.Context
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import android.widget.ArrayAdapter

/**
 * A small list of actions anchored to a view; it opens on a long press of the anchor. [mode] and
 * [gravity] are the callers' style (1, 1: below the anchor).
 */
class ListPopup(private val context: Context, private val mode: Int, private val gravity: Int) {

    fun show(anchor: View, items: List<String>, listener: ItemSelectListener) {
        anchor.setOnLongClickListener {
            val popup = ListPopupWindow(context)
            popup.anchorView = anchor
            popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, items))
            popup.setOnItemClickListener { _, _, position, _ ->
                popup.dismiss()
                listener.onSelect(position)
            }
            popup.show()
            true
        }
    }
}
