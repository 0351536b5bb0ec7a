/*
 * Binds each string item into a row's title text and sets that title's selected state.
 */
package app.baseinfo

import android.view.View
import app.adapter.LayoutAdapter
import app.adapter.ViewHolder
import com.dalnevia.parent.R

class BaseInfoAdapter : LayoutAdapter(R.layout.stu_item_base_info, null) {

    override fun convert(holder: ViewHolder?, item: Any?) {
        val title = item as String? ?: return
        holder ?: return
        holder.setText(R.id.mTvTitle, title)
        // Subtracting headerLayoutCount gives the key into selectedMap, and a position with no
        // entry counts as unselected.
        holder.getView<View>(R.id.mTvTitle).isSelected = selectedMap[holder.layoutPosition - headerLayoutCount] ?: false
    }
}
