/*
 * Binds daily evaluation records into rows that show the recording teacher, the creation date, a
 * title built from the child's name, and one preview image. The row's pressed layout forwards the
 * bound record to a single callback registered through setOnEvaluationClickListener. The image
 * view is cleared first on every bind, and then filled from the record's first media item or its
 * cover.
 */
package com.dalnevia.parent.student.adapter

import app.util.DateUtils
import app.util.StringUtils
import app.util.ViewUtils
import com.dalnevia.parent.R.drawable as DrawableRes
import com.dalnevia.parent.R.id as IdRes
import com.dalnevia.parent.R.layout as LayoutRes
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.NorvaRix
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.widget.PressedConstraintLayout

class NorvaRixAdapter :
    BaseQuickAdapter<NorvaRix, BaseViewHolder>(LayoutRes.stu_item_daily_evaluation) {

    /**
     * Only one callback is held. While it is null, row clicks do nothing.
     */
    private var itemClickListener: ((NorvaRix) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, b: NorvaRix?) {
        if (holder == null) {
            return
        }
        b?.let { data ->

            if (data.teacherRealName.isNullOrEmpty()) {
                holder.setText(IdRes.mTvDynamicCodeTeacher, "记录老师:--（--老师）")
            } else {
                holder.setText(
                    IdRes.mTvDynamicCodeTeacher,
                    "记录老师:${data.teacherRealName}（${data.teacherNickName}）"
                )
            }


            // createTime is parsed by DateUtils and then reformatted to the slash-separated
            // year/month/day pattern.
            holder.setText(
                IdRes.mTvDynamicTime,
                DateUtils.formatDate(DateUtils.parseDate(data.createTime), "yyyy/MM/dd")
            )
                .setText(
                    IdRes.mTvTileDynamic,
                    data.babyRealName + "的精彩动态"
                )
            val ivDynamic = holder.getView<SketchImageView>(IdRes.mIvDynamic)
            // The listener is read when the click happens, not at bind time, so a callback set
            // after the rows are bound still receives clicks.
            ViewUtils.onClick(holder.getView<PressedConstraintLayout>(IdRes.mPclayout)) {
                itemClickListener?.invoke(data)
            }

            // Only the first media item picks the picture. Type 1 loads its own URL. Any other
            // type shows the cover URL, or a video placeholder when there is none. A null or empty
            // list leaves the image view empty.
            ImageLoader.load(ivDynamic, "")
            data.mediaItems?.let {
                if (it.isNotEmpty()) {
                    if (it[0].attach_type == 1) {
                        ImageLoader.load(ivDynamic, it[0].attach_url)
                    } else {
                        if (StringUtils.isNotEmpty(data.coverUrl)) {
                            ImageLoader.load(
                                ivDynamic,
                                data.coverUrl,
                                DrawableRes.icon_video_place_bg
                            )
                        } else {
                            ImageLoader.load(
                                ivDynamic,
                                "",
                                DrawableRes.icon_video_place_bg
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier callback, so only the most recently set one is invoked.
     */
    fun setOnEvaluationClickListener(l: (NorvaRix) -> Unit) {
        itemClickListener = l
    }
}
