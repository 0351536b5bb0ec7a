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
import com.dalnevia.parent.model.picker.MediaType
import com.parentapp.core.picker.entity.LocalMediaItem
import entity.MediaItem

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
    val data: MutableList<LocalMediaItem> = ArrayList()

    private var selectMax = 9

    /** The screen the grid belongs to; pictures load with its lifecycle. */
    private var fragment: Fragment? = null

    fun setSelectMax(max: Int) {
        selectMax = max
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Replaces the picked media with a picker's result: its LocalMedia items, the shrunk-name
     * wrappers of them (c.k0.a.o.d1.a_2) or MediaItems; anything else is skipped. Call
     * notifyDataSetChanged after.
     */
    fun setList(list: List<*>) {
        val media = list.mapNotNull { toLocalMedia(it) }
        data.clear()
        data.addAll(media)
    }

    /** Drops every picked item and refreshes the grid. */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /** The picked media as files to upload. */
    val selectedFileBeans: List<FileBean>
        get() = data.map { toFileBean(it) }

    /** The picked media as files to upload, each with its cropped file as cropPath. */
    val selectedCropFileBeans: List<FileBean>
        get() = data.map { media ->
            toFileBean(media).apply {
                cropPath = media.cutPath
                isCrop = true
            }
        }

    private fun toLocalMedia(item: Any?): LocalMediaItem? = when (item) {
        is LocalMediaItem -> item
        is c.k0.a.o.d1.a_2 -> item.media
        is MediaItem -> LocalMediaItem().apply {
            id = item.id
            z = item.fileName
            c = item.path
            f = item.realPath
            x = item.size
            H = item.date
            q = item.width
            r = item.height
            h = item.duration
            k = item.orderSelection
            p = item.videoCompressed
            mimeType = item.mimeType
            chooseModel = item.chooseModel
        }
        else -> null
    }

    private fun toFileBean(media: LocalMediaItem): FileBean = FileBean().apply {
        title = media.fileName
        path = media.realPath
        mimeType = media.mimeType
        mediaType = if (media.mimeType.startsWith("video")) MediaType.VIDEO else MediaType.PHOTO
        size = media.size
        dateAdded = media.dateAddedTime
        dateModified = media.dateAddedTime
        dateTaken = media.dateAddedTime
        width = media.width
        height = media.height
        duration = media.duration
        orderSelection = media.orderSelection
        isVideoCompressed = media.isVideoCompressed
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
            Glide.with(holder.image).clear(holder.image)
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            holder.delete.visibility = View.GONE
            holder.image.setOnClickListener { onAddPicClickListener?.onAddPicClick() }
            return
        }
        val host = fragment
        val request = if (host != null && host.isAdded) Glide.with(host) else Glide.with(holder.image)
        request.load(data[position].realPath).into(holder.image)
        holder.image.setOnClickListener(null)
        holder.delete.visibility = View.VISIBLE
        holder.delete.setOnClickListener {
            val index = holder.adapterPosition
            if (index in data.indices) {
                val hadAddCell = data.size < selectMax
                data.removeAt(index)
                notifyItemRemoved(index)
                // A full grid gets its add cell back.
                if (!hadAddCell && data.size < selectMax) notifyItemInserted(data.size)
                notifyItemRangeChanged(index, itemCount - index)
            }
        }
    }
}
