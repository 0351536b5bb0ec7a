/*
 * Copies the urls into its own list, builds each row as a plain ImageView in code and loads it
 * with Glide.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** Shows image urls one to a row at full width; a tap goes to [itemListener] with the row's position. */
class SingleImageAdapter : RecyclerView.Adapter<SingleImageAdapter.Holder>() {

    val items: MutableList<String> = ArrayList()
    var itemListener: ((View, Int) -> Unit)? = null

    fun setItems(list: List<String>) {
        // Passing items itself skips the copy: clearing first would empty the source too.
        if (list !== items) {
            items.clear()
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With wrap height, adjustViewBounds sizes each row to the picture's aspect ratio.
        image.adjustViewBounds = true
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(items[position]).into(holder.image)
        holder.image.setOnClickListener { v ->
            val p = holder.adapterPosition
            if (p != RecyclerView.NO_POSITION) itemListener?.invoke(v, p)
        }
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
