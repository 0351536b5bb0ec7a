/*
 * Binds each string item to the row layout, handing it to holder.f with the title view id.
 */
package adapter

import com.dalnevia.parent.R
import w4.b_2
import w4.f_2

class BottomSheetAdapter : b_2<String, f_2>(R.layout.common_item_bottom_sheet, null) {

    override fun c(holder: f_2?, item: String?) {
        if (holder == null || item == null) {
            return
        }

        holder.f(R.id.mTvTitle, item)
    }
}
