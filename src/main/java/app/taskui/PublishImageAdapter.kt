/*
 * Binds each media item's URL to an image view and reports taps on that row's delete icon through
 * onDeleteCallback. The callback receives the row's adapter position, and nothing is reported
 * while the callback is null.
 */
package app.taskui

import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import androidx.appcompat.widget.AppCompatImageView
import app.network.client.RequestClient
import com.dalnevia.parent.R
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.sketch.SketchImageView
import app.util.ViewUtils

class PublishImageAdapter : BaseAdapter<PublishMediaItem>(R.layout.task_item_image, null) {

    /**
     * 删除回调，收到被删图片的位置
     */
    var onDeleteCallback: ((Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: PublishMediaItem?) {
        // helper!! throws if the holder is null.
        val imageView = helper!!.getView<SketchImageView>(R.id.mIvDraftImage)
        val ivDelete = helper!!.getView<AppCompatImageView>(R.id.mIvDelete)
        // The position is read when the tap happens, not when the row is bound, so it follows the
        // row if items above it are removed.
        ViewUtils.setOnClick(ivDelete){
            onDeleteCallback?.invoke(helper.adapterPosition)
        }
        // A null item skips loading, so the image view keeps whatever it showed before.
        item?.let {
            RequestClient.loadImage(imageView, item.attachUrl)
        }
    }

}
