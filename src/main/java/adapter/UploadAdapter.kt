/*
 * Binds each url of images to a face_item_upload row, loads the picture with Glide and passes that
 * row's url to whichever listener its tap reaches.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnevia.parent.R
import app.adapter.ViewHolder

/**
 * Grid of face photos already uploaded. Tapping a photo calls addListener with its url, tapping
 * its delete mark calls onDeleteListener.
 */
class UploadAdapter : RecyclerView.Adapter<UploadAdapter.ViewHolder>() {

    /**
     * Changing this list does not refresh the grid; callers must notify the adapter, and
     * getItemCount reads its size.
     */
    val images: MutableList<String> = ArrayList()

    var onDeleteListener: ((String) -> Unit)? = null

    var addListener: ((String) -> Unit)? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.requireViewById(R.id.mIvDraftImage)
        val delete: View = itemView.requireViewById(R.id.mIvDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.face_item_upload, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val url = images[position]
        Glide.with(holder.image).load(url).into(holder.image)
        // The url is captured at bind time and the listeners are read at tap time, so a null
        // listener makes the tap do nothing.
        holder.image.setOnClickListener { addListener?.invoke(url) }
        holder.delete.setOnClickListener { onDeleteListener?.invoke(url) }
    }

    override fun getItemCount(): Int = images.size
}
