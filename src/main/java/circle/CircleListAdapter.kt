/*
 * Binds one class-circle post per row: the header, text and like state always, then a picture
 * grid, a video cover or neither, chosen by dynamicType. Clicks only forward ids, urls and
 * positions to the three optional listeners, and a listener left null makes its tap do nothing.
 */
package circle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ImageGridAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.DynamicCircleListBean

/**
 * 班级圈动态列表: teacher, time, text, pictures (dynamicType 1) or a video cover (dynamicType 2),
 * and the like button. Taps go to the three listeners.
 */
class CircleListAdapter : w4.b_2<DynamicCircleListBean, BaseViewHolder>(R.layout.circle_item_dynamic) {

    /** Like tapped: (dynamic id, 11). */
    var onPraiseClickListener: ((Int, Int) -> Unit)? = null

    /** Picture tapped: (all picture urls, position). */
    var onImagesClickListener: ((Array<String>, Int) -> Unit)? = null

    /** Video cover tapped: (video url). */
    var onVideoClickListener: ((String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, item: DynamicCircleListBean?) {
        // A null holder or item leaves the row as it was when recycled.
        holder ?: return
        item ?: return
        val head = holder.getView<ImageView>(R.id.mIvHead)
        Glide.with(head).load(item.headUrl).into(head)
        // An empty nickName shows the placeholder; otherwise the text is realName(nickName), so A
        // and B give "A(B)".
        holder.getView<TextView>(R.id.mTvTeacherName).text =
            if (item.nickName.isEmpty()) "--(--老师)" else "${item.realName}(${item.nickName})"
        holder.getView<TextView>(R.id.mTvTimeCode).text = item.createTime
        holder.getView<TextView>(R.id.mSvContent).text = item.content
        holder.getView<ImageView>(R.id.mIvGood)
            .setImageResource(if (item.isPraise) R.drawable.icon_good_checked else R.drawable.icon_good_unchecked)
        holder.getView<TextView>(R.id.mTvGoodCounts).text = item.praiseCount.toString()
        holder.getView<View>(R.id.mClGoodClick).setOnClickListener {
            // Id 0 sends no like. The lambda keeps this bind's item, and the next bind of the
            // recycled row replaces it.
            if (item.id != 0) onPraiseClickListener?.invoke(item.id, 11)
        }

        val video = holder.getView<ImageView>(R.id.mIvVideo)
        val videoIcon = holder.getView<View>(R.id.mIvVideoIcon)
        val pictures = holder.getView<RecyclerView>(R.id.mRvList)
        // Every branch sets all three visibilities, because a recycled row still shows whatever
        // its last item left.
        when (item.dynamicType) {
            1 -> {
                video.visibility = View.GONE
                videoIcon.visibility = View.GONE
                pictures.visibility = View.VISIBLE
                val urls = item.dynamicUrl ?: emptyList()
                // One url gets a single full-width column; any other count, zero included, gets
                // three.
                pictures.layoutManager = GridLayoutManager(pictures.context, if (urls.size == 1) 1 else 3)
                // A new grid adapter is built on each bind, so no urls carry over from the
                // previous item.
                val adapter = ImageGridAdapter(0)
                adapter.items.addAll(urls)
                adapter.onItemClick = { position, _ -> onImagesClickListener?.invoke(adapter.items.toTypedArray(), position) }
                pictures.adapter = adapter
            }
            2 -> {
                video.visibility = View.VISIBLE
                videoIcon.visibility = View.VISIBLE
                pictures.visibility = View.GONE
                Glide.with(video).load(item.videoCover).into(video)
                video.setOnClickListener {
                    // The first dynamicUrl is the video; a missing or empty list makes the tap do
                    // nothing.
                    item.dynamicUrl?.getOrNull(0)?.let { url -> onVideoClickListener?.invoke(url) }
                }
            }
            else -> {
                video.visibility = View.GONE
                videoIcon.visibility = View.GONE
                pictures.visibility = View.GONE
            }
        }
    }
}
