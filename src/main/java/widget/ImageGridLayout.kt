package widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows picture urls in a grid of three columns; a tap calls onImageClick with all urls and the
 * tapped position.
 */
class ImageGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var onImageClick: ((Array<String>, Int) -> Unit)? = null

    val imageAdapter = ImageAdapter()

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = imageAdapter
        imageAdapter.onItemClick = { position: Int, _: View? ->
            onImageClick?.invoke(imageAdapter.data.toTypedArray(), position)
        }
    }

    fun setImages(images: List<String>) {
        val data = imageAdapter.items
        if (images !== data) {
            data.clear()
            data.addAll(images)
        }
        imageAdapter.notifyDataSetChanged()
    }
}
