package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnevia.parent.R
import com.dalnevia.parent.model.picker.FileBean

/**
 * Grid of the pictures picked for a drug task (the prescription or the drug), followed by an add
 * cell while fewer than maxCount are picked. In mode 1 (editing) each picture has a delete mark.
 * A tap on the add cell goes to the click listener.
 */
class TaskAdapter(
    private val context: Context,
    private val listener: ItemClickListener?
) : RecyclerView.Adapter<TaskAdapter.ViewHolder>() {

    fun interface ItemClickListener {
        fun onAddClick()
    }

    /** The picked files (ActionClickListener removes from it). */
    val list = ArrayList<FileBean>()

    /** The picked files; setting replaces them. */
    var items: List<FileBean>
        get() = list
        set(value) {
            if (value !== list) {
                list.clear()
                list.addAll(value)
            }
        }

    // 0: show only, 1: editable
    var mode: Int = 0

    /** The screen the grid belongs to. */
    var owner: Any? = null

    var maxCount: Int = 1

    /** What the picker is opened for: 1 pictures. */
    var pickType: Int = 0

    /** The picked files, as the request sends them. */
    fun fileBeans(): List<FileBean> = ArrayList(list)

    /** The current selection, handed to the picker so it shows as already chosen. */
    fun selectedMedia(): List<FileBean> = ArrayList(list)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.mIvDraftImage)
        val delete: View = itemView.findViewById(R.id.mIvDelete)
    }

    private fun showsAddCell(): Boolean = mode == 1 && list.size < maxCount

    override fun getItemCount(): Int = list.size + if (showsAddCell()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.task_item_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= list.size) {
            Glide.with(holder.image).clear(holder.image)
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            holder.delete.visibility = View.GONE
            holder.image.setOnClickListener { listener?.onAddClick() }
            return
        }
        val item = list[position]
        Glide.with(holder.image).load(item.compressPath.ifEmpty { item.path }).into(holder.image)
        holder.image.setOnClickListener(null)
        holder.delete.visibility = if (mode == 1) View.VISIBLE else View.GONE
        holder.delete.setOnClickListener {
            val index = holder.adapterPosition
            if (index in list.indices) {
                list.removeAt(index)
                notifyDataSetChanged()
            }
        }
    }
}
