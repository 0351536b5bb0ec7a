/*
 * Binds one grid cell of a media picker for each FileBean. It sizes the thumbnail to a square
 * derived from screen width and span count, then loads the image, using a video cover when
 * mediaType is 2. It shows a duration bar for every type except 1, and a selection badge and
 * frame. An overlay marks cells that can no longer be picked. Selection state and limits come from
 * BaseSelectAdapter, and the span count and GIF flag come from the shared PickerOptions instance.
 */
package com.dalnevia.parent.picker.ui

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ScreenUtils
import com.noober.background.view.BLTextView
import com.dalnevia.parent.common.media.MediaFileUtils
import com.dalnevia.parent.lib.adapter.BaseSelectAdapter
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.picker.PickerOptions
import com.dalnevia.parent.R
import app.util.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import me.panpf.sketch.SketchImageView

class MediaAdapter : BaseSelectAdapter<FileBean, BaseViewHolder>(R.layout.item_media_content, null) {

    private val mOptions by lazy { PickerOptions.getInstance() }
    /**
     * Side length in px of each square cell; -1 means not yet computed, so the first bound cell
     * computes it and all later cells reuse it.
     */
    private var mImgWidthHeight = -1
    private val mSelectedColor by lazy { Color.parseColor("#54CCC4") }
    private val mUnSelectedColor by lazy { Color.parseColor("#66000000") }
    /**
     * Overlay tints: mEnableColor leaves a cell unobscured, and mUnableColor veils cells that can
     * no longer be chosen.
     */
    private val mEnableColor by lazy { Color.parseColor("#00000000") }
    private val mUnableColor by lazy { Color.parseColor("#ccffffff") }

    /**
     * Applies the size only while neither dimension is a positive pixel value. A recycled view
     * that already got the square size keeps it, and a layout with fixed sizes is left alone.
     */
    private fun setSize(view: View, width: Int, height: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams.width <= 0 && layoutParams.height <= 0) {
            layoutParams.width = width
            layoutParams.height = height
            view.layoutParams = layoutParams
        }
    }

    override fun convert(helper: BaseViewHolder, item: FileBean?) {
        item?.run {
            // 尺寸和加载
            if (mImgWidthHeight == -1) {
                // Computed once and cached for every cell: screen width minus the span count times
                // a 2dp gap, divided by the span count. For example, a 1080px screen with span 3 at density 3
                // gives (1080 - 18) / 3 = 354px.
                mImgWidthHeight = (ScreenUtils.getScreenWidth(mContext) - mOptions.getSpanCount() * AutoSizeUtils.dp2px(mContext, 2f)) / mOptions.getSpanCount()
            }
            // Selection is looked up by adapter position, so it follows the row, not the FileBean
            // instance.
            val selected = isSelected(helper.layoutPosition)
            val bottomGroup = helper.getView<Group>(R.id.mBottomGroup)
            val lineGroup = helper.getView<Group>(R.id.mLineGroup)
            val tvSelection = helper.getView<BLTextView>(R.id.mTvSelection)
            val tvGifFlag = helper.getView<BLTextView>(R.id.mTvGifFlag)
            val ivImg = helper.getView<SketchImageView>(R.id.mIvImg)

            setSize(ivImg, mImgWidthHeight, mImgWidthHeight)

            val drawPath = if (mediaType == 2) MediaFileUtils.getVideoCoverPath(path) else path
            ImageLoader.displayImage(
                ivImg,
                drawPath,
                isAnimate = false
            )

            // 文件类型
            if (mediaType == 1) {
                bottomGroup.visibility = View.GONE
            } else {
                bottomGroup.visibility = View.VISIBLE
                // Duration is in milliseconds and minutes are not wrapped into hours: 125000 gives
                // 02:05, and 3723000 gives 62:03.
                helper.setText(
                    R.id.mTvDuration,
                    String.format(
                        "%02d:%02d",
                        duration / 1000 / 60,
                        duration / 1000 % 60
                    )
                )
            }
            bottomGroup.visibility = if (mediaType == 1) View.GONE else View.VISIBLE

            // 选择
            if (selected) {
                lineGroup.visibility = View.VISIBLE
                // The badge shows the item's pick order, for example 3 for the third file chosen.
                tvSelection.text = orderSelection.toString()
                tvSelection.isSelected = true
            } else {
                lineGroup.visibility = View.GONE
                tvSelection.text = ""
                tvSelection.isSelected = false
            }
            // The GIF tag needs both the option enabled and a mime type equal to image/gif,
            // ignoring case.
            tvGifFlag.visibility = if (mOptions.isShowGif() && mimeType.equals(
                    "image/gif",
                    ignoreCase = true
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // 是否可选
            if (getSelectedCount() == getMaxSelectCount() && !selected) {
                // Only unselected cells are veiled once the limit is reached, so selected ones
                // stay clear and can still be deselected.
                helper.setBackgroundColor(R.id.mOverlayView, mUnableColor)
            } else {
                helper.setBackgroundColor(R.id.mOverlayView, mEnableColor)
            }
        }
    }
}
