package adapters

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dalnevia.parent.R

/**
 * Grid of picture urls (a post's or an evaluation's pictures). A tap goes to itemListener or, when
 * set, to onItemClick with the position. mode only tells the callers apart (0 class circle, 1
 * daily evaluation).
 */
class ImageGridAdapter(val mode: Int = 0) : w4.b_2<String, w4.f_2>(R.layout.circle_item_more_img, ArrayList<String>()) {

    /** The shown urls; change them in place, then notifyDataSetChanged. */
    val items: MutableList<String>
        get() = data

    val dataList: MutableList<String>
        get() = data

    var itemListener: w4.b_2.d?
        get() = b_4
        set(value) {
            b_4 = value
        }

    var onItemClick: ((Int, View?) -> Unit)? = null
        set(value) {
            field = value
            b_4 = if (value == null) null else object : w4.b_2.d {
                override fun g(adapter: w4.b_2<*, *>, view: View, position: Int) {
                    value(position, view)
                }
            }
        }

    override fun c(holder: w4.f_2, item: String?) {
        val image = holder.d<ImageView>(R.id.mMoreIvImg)
        Glide.with(image).load(item).into(image)
    }
}
