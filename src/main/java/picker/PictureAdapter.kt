package picker

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnevia.parent.model.picker.FileBean
import tipdialog.PermissionTipDialog

/**
 * The grid of picked pictures or videos of a post. While fewer than [maxSelectNum] are picked, a
 * last "+" cell asks [onAdd] to open the picker; the corner mark of a picked item removes it.
 */
class PictureAdapter(private val context: Context, private val onAdd: PermissionTipDialog.Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var maxSelectNum = 9
    /** The screen the picker opens from. */
    var pickerOwner: Fragment? = null

    /** What the picker returned; replacing it replaces the grid's items. */
    var selectedList: List<ih.a_2> = emptyList()
        set(value) {
            field = ArrayList<ih.a_2>(value)
        }

    /** The picked media, for preselecting them when the picker opens again. */
    val selectedMedia: List<ih.a_2> get() = selectedList

    /** The picked media as files to upload. */
    val selectedItems: MutableList<FileBean>
        get() = selectedList.map { toFileBean(it) }.toMutableList()

    /** Same as [maxSelectNum]. */
    var maxSelectCount: Int
        get() = maxSelectNum
        set(value) {
            maxSelectNum = value
        }

    fun selectedItems(): List<FileBean> = selectedItems

    private fun showsAddCell(): Boolean = selectedList.size < maxSelectNum

    override fun getItemCount(): Int = selectedList.size + if (showsAddCell()) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < selectedList.size) TYPE_PICTURE else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = FrameLayout(parent.context)
        val side = parent.width / 3
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (side > 0) side else ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val mark = TextView(parent.context)
        mark.gravity = Gravity.CENTER
        cell.addView(mark, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return Cell(cell, image, mark)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Cell
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageDrawable(null)
            holder.image.setBackgroundColor(Color.LTGRAY)
            holder.mark.visibility = View.GONE
            holder.itemView.setOnClickListener { onAdd.onGranted() }
            return
        }
        holder.image.background = null
        Glide.with(holder.image).load(selectedList[position].c).into(holder.image)
        holder.mark.visibility = View.VISIBLE
        holder.mark.text = "×"
        holder.mark.setOnClickListener {
            val p = holder.adapterPosition
            if (p in selectedList.indices) {
                selectedList = selectedList.filterIndexed { i, _ -> i != p }
                notifyDataSetChanged()
            }
        }
        holder.itemView.setOnClickListener(null)
    }

    private class Cell(view: View, val image: ImageView, val mark: TextView) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_PICTURE = 1
        private const val TYPE_ADD = 2

        /** A picked item as a file to upload. */
        fun toFileBean(media: ih.a_2): FileBean = FileBean().apply {
            title = media.z
            path = media.c
            size = media.x
            mimeType = media.a()
            width = media.q
            height = media.r
            duration = media.h
        }
    }
}
