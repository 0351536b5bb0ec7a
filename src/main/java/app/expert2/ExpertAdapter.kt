/*
 * Fills each expert row with a rounded-corner head image loaded through Sketch, using one
 * placeholder drawable for the loading, error and empty cases, and then the name, synopsis and
 * description texts.
 */
package app.expert2

import app.image.badge.ImageStyles

import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView

import gi.ImageOptions

import hi.RoundedCorners

import me.jessyan.autosize.utils.AutoSizeUtils

import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder

class ExpertAdapter : BaseAdapter<ExpertDataBean>(R.layout.expert_item_expert, null) {
    override fun convert(holder: BaseViewHolder?, item: ExpertDataBean?) {
        // A null holder or a null item leaves the row as it was, images and texts included.
        holder ?: return
        item ?: return
        val headUrl = item.headUrl
        val mIvHead = holder.getView<SketchImageView>(R.id.mIvExpertHead)
        val context = mIvHead.context
        // The !! makes a null result from createOptions throw here; the 5 dp corner radius is
        // converted to pixels for the current screen.
        val options: ImageOptions = ImageStyles.createOptions(context, 104)!!
        options.transformation = RoundedCorners(AutoSizeUtils.dp2px(context, 5f))
        val request = Sketch.c(context).a(headUrl, mIvHead)
        request.options.placeholder(R.drawable.place_bg)
        request.options.error(R.drawable.place_bg)
        request.options.empty(R.drawable.place_bg)
        request.prepare()
        // The style is set after prepare() and before show(), so it is in place when show() runs
        // last.
        request.options.style(options)
        request.show()
        holder.setText(R.id.mTvExpertName, item.realName)
        holder.setText(R.id.mTvExpertTitle, item.synopsis)
        holder.setText(R.id.mTvExpertIntroduce, item.describe)
    }

}
