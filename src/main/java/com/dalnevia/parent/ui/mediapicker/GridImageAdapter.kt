package com.dalnevia.parent.ui.mediapicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnevia.parent.R
import com.dalnevia.parent.model.picker.FileBean

/**
 * Grid of the media picked on this phone (the picker's LocalMedia items). While fewer than the
 * maximum are picked, a last cell asks the listener to pick more; a picture's delete mark removes
 * it.
 */
class GridImageAdapter(
    private val context: Context?,
    private val onAddPicClickListener: OnAddPicClickListener?
) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    fun interface OnAddPicClickListener {
        fun onAddPicClick()
    }

    /** The picked media, in order; handed back to the picker as its current choice. */
    val data: MutableList<c.k0.a.o.d1.a_2> = ArrayList()

    private var selectMax = 9

    /** The screen the grid belongs to. */
    private var fragment: Fragment? = null

    fun setSelectMax(max: Int) {
        selectMax = max
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /** Replaces the picked media (call notifyDataSetChanged after). */
    fun setList(list: List<c.k0.a.o.d1.a_2>) {
        if (list !== data) {
            data.clear()
            data.addAll(list)
        }
    }

    /** The picked media as files to upload. */
    val selectedFileBeans: List<FileBean>
        get() = data.map { media ->
            FileBean().apply {
                title = media.fileName
                path = media.realPath
                mimeType = media.mimeType
                size = media.E()
                dateAdded = media.l()
                dateModified = media.l()
                width = media.width
                height = media.height
                duration = media.o()
                orderSelection = media.B()
                isCompressed = media.O()
            }
        }

    /** The same files with each picture's cropped copy, which the upload takes first. */
    val selectedCropFileBeans: List<FileBean>
        get() = selectedFileBeans.mapIndexed { index, bean -> bean.apply { cropPath = data[index].cutPath ?: "" } }

    /** Drops the picked media and redraws. */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.mIvDraftImage)
        val delete: View = itemView.findViewById(R.id.mIvDelete)
    }

    override fun getItemCount(): Int = if (data.size < selectMax) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.task_item_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= data.size) {
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            holder.delete.visibility = View.GONE
            holder.image.setOnClickListener { onAddPicClickListener?.onAddPicClick() }
            return
        }
        Glide.with(holder.image).load(data[position].realPath).into(holder.image)
        holder.image.setOnClickListener(null)
        holder.delete.visibility = View.VISIBLE
        holder.delete.setOnClickListener {
            val index = holder.adapterPosition
            if (index in data.indices) {
                data.removeAt(index)
                notifyItemRemoved(index)
                notifyItemRangeChanged(index, data.size)
            }
        }
    }
}
