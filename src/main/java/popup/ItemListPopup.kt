package popup

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow

/** A drop-down list of texts; tapping a row calls [onItemClick] with the row view and its position, then closes. */
class ItemListPopup(context: Context, items: List<String>) : ListPopupWindow(context) {

    var onItemClick: ((View, Int) -> Unit)? = null

    init {
        setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, items))
        setOnItemClickListener { _, view, position, _ ->
            onItemClick?.invoke(view, position)
            dismiss()
        }
    }
}
