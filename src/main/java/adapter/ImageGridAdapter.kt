package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util3.ActionClickListener
import com.bumptech.glide.Glide
import com.dalnevia.parent.R
import com.dalnevia.parent.model.picker.FileBean

/**
 * Grid of the pictures picked on this phone (FileBeans, maybe compressed). In mode 1 each picture
 * has a delete mark (handled by ActionClickListener, which also drops a compressed copy) and a
 * last cell asks the listener to pick more.
 */
class ImageGridAdapter(
    private val context: Context?,
    private val listener: ItemClickListener?
) : RecyclerView.Adapter<ImageGridAdapter.ViewHolder>() {

    /** Called on a tap of the add cell. */
    fun interface ItemClickListener {
        fun onAddPicClick()
    }

    /** The picked pictures, in order. */
    val list: MutableList<FileBean> = ArrayList()

    /** The picked pictures; setting replaces them (call notifyDataSetChanged after). */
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

    /** What the picker is opened for (1: a picture). */
    var pickType: Int = 0

    /** The picked files, to upload. */
    fun fileBeans(): List<FileBean> = ArrayList(list)

    /** The current choice, handed to the picker so it shows as chosen. */
    fun selectedMedia(): List<FileBean> = ArrayList(list)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.mIvDraftImage)
        val delete: View = itemView.findViewById(R.id.mIvDelete)
    }

    override fun getItemCount(): Int = list.size + if (mode == 1) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.task_item_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= list.size) {
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            holder.delete.visibility = View.GONE
            holder.image.setOnClickListener { listener?.onAddPicClick() }
            return
        }
        val bean = list[position]
        val path = if (bean.isCompressed && bean.compressPath.isNotEmpty()) bean.compressPath else bean.path
        Glide.with(holder.image).load(path).into(holder.image)
        holder.image.setOnClickListener(null)
        holder.delete.visibility = if (mode == 1) View.VISIBLE else View.GONE
        holder.delete.setOnClickListener(ActionClickListener(this, holder, 3))
    }
}
