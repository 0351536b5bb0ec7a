/*
 * Shows a grid of picked media files, followed by an add cell while fewer than maxCount files are
 * held. Both the item count and the view type depend on the size of the backing list: the position
 * equal to that size is the add cell, and every other position is a content cell. context must be
 * assigned before the first view is created. maxCount and imageSize are set by the caller, and
 * click and delete behaviour comes from the two flags and three listener callbacks.
 */
package com.dalnevia.parent.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.util.StringUtils
import app.util.ViewUtils
import com.dalnevia.parent.R
import app.util.ImageLoader

import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.sketch.SketchImageView

/**
 * 发布时媒体文件列表
 */
class PublishMediaGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dataDelegate: Lazy<ArrayList<FileBean>> = lazy { arrayListOf<FileBean>() }

    override fun getItemCount(): Int {
        // Example: with maxCount 9 and 3 files there are 4 items, the last being the add cell; at
        // 9 files the add cell is gone. If maxCount is left at 0, no add cell ever appears.
        return if (data.size < maxCount) {
            data.size + 1
        } else {
            data.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This position can only exist when getItemCount added the extra add cell.
        return if (position == data.size) {
            TYPE_ADD
        } else {
            TYPE_CONTENT
        }
    }

    /**
     * 当前 Adapter 显示的最大数量
     */
    var maxCount: Int = 0

    /**
     * 当前 Adapter 网格中的图片高宽
     */
    var imageSize: Int = 0

    /**
     * 图片点击监听
     */
    var imageClickListener: ((Int) -> Unit)? = null

    /**
     * 删除监听
     */
    var deleteListener: ((Int) -> Unit)? = null

    /**
     * 添加点击监听
     */
    var addClickListener: (() -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PublishMediaHolder) {
            val fileBean = data[position]
            val size = imageSize
            ViewUtils.setSize(holder.imageView, size, size)
            // Picks the first non-empty path in this order: gif, compressed, cropped, original. If
            // all are empty it falls back to an empty string.
            val path = if (StringUtils.isNotEmpty(fileBean.gifPath)) {
                fileBean.gifPath
            } else if (StringUtils.isNotEmpty(fileBean.compressPath)) {
                fileBean.compressPath
            } else if (StringUtils.isNotEmpty(fileBean.cropPath)) {
                fileBean.cropPath
            } else if (StringUtils.isNotEmpty(fileBean.path)) {
                fileBean.path
            } else {
                ""
            }
            ImageLoader.load(holder.imageView, path)
            if (clickEnabled) {
                ViewUtils.click(holder.imageView) {
                    // clickEnabled is checked again when the click happens, so turning it off
                    // later stops clicks without rebinding.
                    if (!clickEnabled) {
                        return@click
                    }
                    imageClickListener?.invoke(position)
                }
            }
            // The delete button is only hidden here; its click handler below is attached either
            // way.
            if (!deletable) {
                ViewUtils.gone(holder.deleteButton)
            }
            ViewUtils.click(holder.deleteButton) {
                // The closure captures the position at bind time. notifyItemRangeChanged rebinds
                // every following item so their closures pick up the shifted positions, and the
                // listener receives the removed index.
                data.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, data.size)
                deleteListener?.invoke(position)
            }
        } else if (holder is PublishMediaAddHolder) {
            ViewUtils.click(holder.itemView) {
                addClickListener?.invoke()
            }
        }
    }

    /**
     * 支持删除
     */
    var deletable: Boolean = false

    /**
     * 支持图片点击
     */
    var clickEnabled = false

    /**
     * Chooses the layout by the type from getItemViewType and inflates it with the context field
     * rather than the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_CONTENT) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.common_item_publish_media, parent, false)
            holder = PublishMediaHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.common_item_publish_media_add, parent, false)
            holder = PublishMediaAddHolder(view)
        }
        return holder
    }

    /**
     * Must be set before the RecyclerView creates its first holder, or onCreateViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    class PublishMediaAddHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PublishMediaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<SketchImageView>(R.id.mIvImg)
        val deleteButton = itemView.findViewById<AppCompatImageView>(R.id.mIvDelete)
    }

    /**
     * Callers mutate this list directly and must send the matching notify calls themselves.
     */
    val data: ArrayList<FileBean>
        get() = dataDelegate.value

    companion object {
        private const val TYPE_CONTENT = 1
        private const val TYPE_ADD = 0
    }
}
