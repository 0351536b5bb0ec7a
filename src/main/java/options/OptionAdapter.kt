package options

import androidx.recyclerview.widget.RecyclerView

/** A list of option texts to pick from; [items] is the adapter's own data list. */
abstract class OptionAdapter<VH : RecyclerView.ViewHolder>(data: List<String>?) : RecyclerView.Adapter<VH>() {

    @JvmField val items: MutableList<String> = ArrayList(data ?: emptyList())

    override fun getItemCount(): Int = items.size
}
