package media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnevia.parent.R
import com.dalnevia.parent.model.common.PublishMediaItem
import app.adapter.ViewHolder

/**
 * Grid of the drug pictures of a task. In mode 1 (editing) each picture has a delete mark and a
 * last "add" cell asks the callback to pick more, up to maxCount.
 */
class DrugsImageAdapter(context: Context?, private val callback: Callback) : RecyclerView.Adapter<DrugsImageAdapter.ViewHolder>() {

    /** Asked to pick more pictures. */
    interface Callback {
        fun onAddPicClick()
    }

    private val list = ArrayList<PublishMediaItem>()

    var images: List<PublishMediaItem>
        get() = list
        set(value) {
            if (value !== list) {
                list.clear()
                list.addAll(value)
            }
        }

    val items: MutableList<PublishMediaItem>
        get() = list

    // 0: show only, 1: editable
    var mode: Int = 0

    var fragment: Fragment? = null

    var maxCount: Int = 9

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.requireViewById(R.id.mIvDraftImage)
        val delete: View = itemView.requireViewById(R.id.mIvDelete)
    }

    private fun showsAddCell(): Boolean = mode == 1 && list.size < maxCount

    override fun getItemCount(): Int = list.size + if (showsAddCell()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.task_item_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= list.size) {
            Glide.with(holder.image).clear(holder.image)
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            holder.delete.visibility = View.GONE
            holder.image.setOnClickListener { callback.onAddPicClick() }
            return
        }
        val item = list[position]
        Glide.with(holder.image).load(item.attachUrl).into(holder.image)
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
