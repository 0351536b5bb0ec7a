/*
 * Shows items as square picture cells plus one trailing add cell while items holds fewer than
 * maxCount. The view type is chosen by position alone: positions below items.size are pictures,
 * and the one after them is the add cell. The long-press handler changes items in place, so
 * callers of getData see the removals.
 */
package picker

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Grid of picked pictures followed by an add cell while fewer than maxCount are picked. A tap on
 * the add cell goes to the click listener; a long press on a picture removes it.
 */
class PickerAdapter(
    private val context: Context,
    private val listener: ItemClickListener?
) : RecyclerView.Adapter<PickerAdapter.Holder>() {

    fun interface ItemClickListener {
        fun onAddClick()
    }

    var items: MutableList<ih.a_2?> = ArrayList()
    var maxCount = 9
    /** The screen the grid belongs to. */
    var host: Any? = null

    fun getData(): MutableList<ih.a_2?> = items

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * With maxCount 9 and 4 items there are 5 cells, the last one an add cell; with 9 items there
     * are 9 cells and no add cell.
     */
    override fun getItemCount(): Int = if (items.size < maxCount) items.size + 1 else items.size

    override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_PICTURE else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Each cell is a third of the parent's width; before the parent is laid out, its width is
        // 0 and the cell falls back to wrap content.
        val side = parent.width.takeIf { it > 0 }?.let { it / 3 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        val view = ImageView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(side, side)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (getItemViewType(position) == TYPE_ADD) {
            val addIcon = context.resources.getIdentifier("ic_add_picture", "drawable", context.packageName)
            // getIdentifier returns 0 when no such drawable exists; the add cell is then left
            // blank.
            if (addIcon != 0) holder.image.setImageResource(addIcon) else holder.image.setImageDrawable(null)
            holder.image.setOnClickListener { listener?.onAddClick() }
            holder.image.setOnLongClickListener(null)
            return
        }
        val media = items[position]
        Glide.with(holder.image).load(media?.c).into(holder.image)
        holder.image.setOnClickListener(null)
        holder.image.setOnLongClickListener {
            // The position is read at press time, not captured at bind, because earlier removals
            // shift it; a holder whose position is outside the list is ignored.
            val index = holder.adapterPosition
            if (index in items.indices) {
                items.removeAt(index)
                notifyDataSetChanged()
            }
            true
        }
    }

    companion object {
        const val TYPE_PICTURE = 1
        const val TYPE_ADD = 2
    }
}
