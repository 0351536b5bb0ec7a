/*
 * Binds growth-handbook section entries to rows. The header layout goes to the base constructor,
 * and two item layouts are stored in n under keys 0 and 1. Each bound entry gets its date, text
 * and connector line, and rows of type 1 also get an image count, a video icon and a thumbnail.
 * The thumbnail loads run in order on the same view, so coverId is requested after the first
 * image.
 */
package growth.handbook2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.GrowthHandbookSectionBean
import com.dalnevia.parent.sketch.SketchImageView
import app.util.ToastUtils2
import app.network.client.RequestClient
import app.util.TextChecks
import app.util.ViewUtils
import w4.e_2
import w4.f_2

class GrowthHandbookAdapter : e_2<GrowthHandbookSectionBean, f_2>(R.layout.teacher_item_growthhandbook_header, null) {
    init {
        if (n == null) {
            n = SparseIntArray()
        }
        n.put(0, R.layout.teacher_item_growthhandbook)
        if (n == null) {
            n = SparseIntArray()
        }
        // Key 1 must match the itemViewType tested during binding, or the image fields are never
        // filled.
        n.put(1, R.layout.teacher_item_growthhandbook_img)
    }

    override fun c(helper: f_2, item: GrowthHandbookSectionBean?) {
        item?.t?.also {
            val position = helper.layoutPosition
            // The connector gets true only when a following entry exists and is not a header, so
            // the last entry of a section passes false.
            val nextItem = g(position + 1)
            helper.f(R.id.mTvDate,  (ToastUtils2.formatDate(ToastUtils2.parseDate(it.createTime), "MM-dd")))
                .f(R.id.mTvContent,  (it.growRecord))
                .e(R.id.mVerticalLine,  (nextItem?.isHeader == false))
                .b(R.id.mContentLayout)
            val ivVideo  = helper.d<View>(R.id.mIvVideoIcon)
            if(helper.itemViewType == 1){
                helper.f(R.id.mTvCount,( "共${it.imgCnt}张"))
                // Every media item updates the icon, so the last one decides its visibility
                it.mediaItems?.forEach { media ->
                    if (media.attachType == 2) {
                        ViewUtils.visible(ivVideo)
                    } else {
                        (ivVideo as AppCompatImageView).visibility = View.INVISIBLE
                    }
                }
                it.images?.takeIf { images -> images.isNotEmpty() }?.also { images ->
                    val ivImg = helper.d<SketchImageView>(R.id.mIvImg)
                    RequestClient.shared.loadImage(ivImg, images[0])}

                if(TextChecks.hasText(it.coverId)){
                    val ivImg = helper.d<SketchImageView>(R.id.mIvImg)
                    RequestClient.shared.loadImage(ivImg, it.coverId)
                }else{
                    // Media URLs are used only when coverId has no text and the media list is
                    // non-empty.
                    it.mediaItems?.takeIf { media -> media.isNotEmpty() }?.also { medias ->
                        val ivImg = helper.d<SketchImageView>(R.id.mIvImg)
                        RequestClient.shared.loadImage(ivImg, medias[0].attachUrl)
                    }
                }


            }
        }
    }
}
