/*
 * Binds one expert row. It loads the head image with rounded corners and a shared placeholder,
 * then fills in the name, title and introduction text. Items are typed Any and cast to
 * ExpertDataBean, so a null holder or a null item leaves the row unchanged.
 */
package app.expert3

import app.image.badge.ImageStyles
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import transform.RoundedTransform
import me.jessyan.autosize.utils.AutoSizeUtils
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder

internal class ExpertAdapter : BaseAdapter<Any>(R.layout.expert_item_expert, null) {
    override fun convert(viewHolder: BaseViewHolder?, item: Any?) {
        // A null item casts to null and is skipped below. A non-null item of any other type makes
        // this cast throw.
        val expertBean = item as ExpertDataBean?
        if (viewHolder == null || expertBean == null) {
            return
        }
        val headView = viewHolder.getView<SketchImageView>(R.id.mIvExpertHead)
        val headUrl = expertBean.headUrl
        val context = headView.context
        val options = ImageStyles.createOptions(context, 104)
        // The corner radius is 5dp, converted to pixels for the current screen density.
        options.transform =
            RoundedTransform(AutoSizeUtils.dp2px(context, 5f))
        val displayHelper = Sketch.c(context).a(headUrl, headView)
        // The same place_bg drawable is set as the placeholder, the error image and the empty
        // image, so a missing or failed head URL looks the same as one that is still loading.
        displayHelper.options.placeholder(R.drawable.place_bg)
        displayHelper.options.error(R.drawable.place_bg)
        displayHelper.options.empty(R.drawable.place_bg)
        displayHelper.enableCache()
        displayHelper.options.displayOptions(options)
        // Every option is set before commit, so this load uses all of them.
        displayHelper.commit()

        // realName goes to the name view, synopsis to the title view and describe to the
        // introduction view.
        viewHolder.setText(R.id.mTvExpertName, expertBean.realName)
        viewHolder.setText(R.id.mTvExpertTitle, expertBean.synopsis)
        viewHolder.setText(R.id.mTvExpertIntroduce, expertBean.describe)
    }
}
