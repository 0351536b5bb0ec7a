/*
 * Binds PublishMediaItem entries into image rows and loads each attachUrl into the row's image
 * view. Taps on a row's delete button go to one listener as the holder's adapter position. The
 * listener is read when the tap happens, so it can be set with setOnDeleteListener at any time.
 */
package com.dalnevia.parent.task.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.view.onClick
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.R
import app.util.ImageLoader

class EditImageAdapter : BaseQuickAdapter<PublishMediaItem, BaseViewHolder>(R.layout.task_item_image) {
    override fun convert(holder: BaseViewHolder?, item: PublishMediaItem?) {
        // Holder is assumed non-null; the !! throws if it is null or either view is absent from
        // the layout.
        val sketch = holder?.getView<SketchImageView>(R.id.mIvDraftImage)!!
        val delete = holder.getView<View>(R.id.mIvDelete)!!
        delete as AppCompatImageView
        // The listener is reattached on every bind. The callback is told the position of the item
        // whose delete was tapped.
        delete.onClick() {
            // The position is read at tap time, so it reflects moves since binding; RecyclerView
            // reports -1 while a row is being removed.
            deleteListener?.let { it1 -> it1(holder.adapterPosition) }
        }
        // A null item skips image loading.
        item?.let {
            ImageLoader.load(sketch, it.attachUrl)
        }
    }

    /**
     * Null until set; taps before then do nothing.
     */
    private var deleteListener: ((Int) -> Unit)? = null

    fun setOnDeleteListener(l: (Int) -> Unit) {
        deleteListener = l
    }

}
