/*
 * Shows course episode titles in a list. bindAlbum has to run before j builds the content, because
 * j reads albums, selected and topOffset to size, fill and scroll the list. The adapter reads the
 * same albums and selected fields. A tap stores the position in selected, passes it to
 * onAlbumSelected and then calls c().
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnevia.parent.model.mine.CourseDetailsAlbumBean

/**
 * Bottom popup listing a course's episodes below the player; the playing one is highlighted. A tap
 * on an episode tells onAlbumSelected its position and closes the popup.
 */
class AlbumPlayWindow(context: Context) : qa.d(context) {

    /**
     * While this is null, a tap only updates the selection.
     */
    var onAlbumSelected: ((Int) -> Unit)? = null

    private val albums = ArrayList<CourseDetailsAlbumBean>()
    /**
     * -1 means that no row is highlighted and that the list does not scroll.
     */
    private var selected = -1
    private var topOffset = 0

    /** Shows list with selected highlighted, leaving topOffset pixels of the screen above free. */
    fun bindAlbum(list: List<CourseDetailsAlbumBean>?, selected: Int, topOffset: Int): AlbumPlayWindow {
        albums.clear()
        // A null list leaves the popup empty.
        if (list != null) albums.addAll(list)
        this.selected = selected
        this.topOffset = topOffset
        return this
    }

    override fun j() {
        val recycler = RecyclerView(context)
        recycler.setBackgroundColor(Color.WHITE)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = Adapter()
        // Example: a 2000 px screen with topOffset 600 gives a 1400 px list; an offset larger than
        // the screen gives height 0.
        val height = resources.displayMetrics.heightPixels - topOffset
        recycler.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.coerceAtLeast(0))
        placeContent(recycler)
        if (selected >= 0) recycler.scrollToPosition(selected)
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = albums.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            // 15 dp in pixels, for example 45 px at density 3.
            val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics).toInt()
            text.setPadding(pad, pad, pad, pad)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            text.text = albums[position].title
            text.setTextColor(if (position == selected) Color.parseColor("#FA632D") else Color.parseColor("#333333"))
            // The listener is set again on each bind, so it captures the row's current position.
            text.setOnClickListener {
                selected = position
                onAlbumSelected?.invoke(position)
                c()
            }
        }
    }
}
