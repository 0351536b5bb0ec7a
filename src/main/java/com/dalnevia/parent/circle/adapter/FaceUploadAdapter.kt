/*
 * Shows one preview image per file path with a delete button. Each bind gives both views a new
 * action object that carries that row's path and, when singleClick invokes it, hands the path to
 * the matching callback set through the setters. Because the callback field is read at tap time,
 * setting it after binding still takes effect.
 */
package com.dalnevia.parent.circle.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import app.view.singleClick
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.sketch.SketchImageView

/**
 * 上传预览图片
 */
class FaceUploadAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.face_item_upload) {

    override fun convert(helper: BaseViewHolder?, path: String?) {
        // Both lookups are asserted non-null, so a null holder throws here.
        val ivImage = helper?.getView<SketchImageView>(ResIds.mIvDraftImage)!!
        val ivDelete = helper.getView<AppCompatImageView>(ResIds.mIvDelete)!!

        ivImage.singleClick(
            ImageClickAction(path))

        ivDelete.singleClick(
            DeleteClickAction(path))

        // A null path is passed as the text "null" because of toString.
        ImageLoader.load(ivImage, path.toString())
    }

    // 删除
    private var onDeleteClick: ((String) -> Unit)? = null

    fun setOnDeleteClickListener(listener: (String) -> Unit) {
        onDeleteClick = listener
    }

    // 点击图片
    private var onImageClick: ((String) -> Unit)? = null

    fun setOnImageClickListener(listener: (String) -> Unit) {
        onImageClick = listener
    }

    /**
     * Inner so it can read the adapter's current onImageClick; a null path reaches the callback as
     * the text "null".
     */
    private inner class ImageClickAction(private val path: String?) : (SketchImageView) -> Unit {
        override fun invoke(it: SketchImageView) {
            onImageClick?.let { it1 -> it1(path.toString()) }
        }
    }

    /**
     * Works like ImageClickAction but reads onDeleteClick, and does nothing while no delete
     * callback is set.
     */
    private inner class DeleteClickAction(private val path: String?) :
        (AppCompatImageView) -> Unit {
        override fun invoke(it: AppCompatImageView) {
            onDeleteClick?.let { it1 -> it1(path.toString()) }
        }
    }
}
