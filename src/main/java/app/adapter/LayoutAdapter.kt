package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ViewHolder
import options.OptionAdapter

/**
 * Option rows inflated from [layoutResId]; a tap selects a row. Type 2 lets several rows be
 * selected, any other type keeps one. [selectedMap] holds the selection by data position.
 */
abstract class LayoutAdapter(private val layoutResId: Int, data: List<String>?) : OptionAdapter<ViewHolder>(data) {

    val selectedMap = HashMap<Int, Boolean>()
    private var type = 1
    var isUpFetchEnable = false
    // No header rows are added to this adapter
    val headerLayoutCount: Int get() = 0

    /** The selected options by their letters ("A 唱歌" gives "A"), the form BaseInfo.getPositions reads back. */
    val selectedItems: List<String>
        get() = items.indices.filter { selectedMap[it] == true }.map { items[it].substringBefore(' ') }

    abstract fun convert(holder: ViewHolder?, item: Any?)

    fun setType(type: Int) {
        this.type = type
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    fun setPositions(vararg positions: Int) {
        selectedMap.clear()
        for (p in positions) {
            if (p in items.indices) selectedMap[p] = true
            if (type != 2) break
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            val p = holder.layoutPosition - headerLayoutCount
            if (p !in items.indices) return@setOnClickListener
            val selected = selectedMap[p] == true
            if (type != 2) selectedMap.clear()
            selectedMap[p] = !selected
            notifyDataSetChanged()
        }
        convert(holder, items[position])
    }
}
