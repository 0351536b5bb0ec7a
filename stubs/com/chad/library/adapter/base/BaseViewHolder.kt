// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder (not served; also the shrunk w4.f_2): view lookup cache, text/colour/visibility setters and child-click registration. Shrunk letters: b/c/showView/setVisible(id) = addOnClickListener, hideView = addOnLongClickListener, d/i = getView, e/k = setGone-style visibility, f/l = setText, g/m = setTextColor.
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()
    val childClickViewIds = LinkedHashSet<Int>()
    val childLongClickViewIds = LinkedHashSet<Int>()

    /** set by the adapter: child click and long click handlers */
    var childClickHandler: ((BaseViewHolder, View) -> Unit)? = null
    var childLongClickHandler: ((BaseViewHolder, View) -> Boolean)? = null

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            if (view != null) views.put(viewId, view)
        }
        return view as T
    }

    private fun <T : View> find(viewId: Int): T? = itemView.findViewById<View>(viewId)?.let { getView<T>(viewId) }

    fun setText(viewId: Int, value: CharSequence?): BaseViewHolder {
        find<TextView>(viewId)?.text = value
        return this
    }

    fun setText(viewId: Int, strId: Int): BaseViewHolder {
        find<TextView>(viewId)?.setText(strId)
        return this
    }

    fun setTextColor(viewId: Int, textColor: Int): BaseViewHolder {
        find<TextView>(viewId)?.setTextColor(textColor)
        return this
    }

    fun setBackgroundColor(viewId: Int, color: Int): BaseViewHolder {
        find<View>(viewId)?.setBackgroundColor(color)
        return this
    }

    fun setBackgroundRes(viewId: Int, backgroundRes: Int): BaseViewHolder {
        find<View>(viewId)?.setBackgroundResource(backgroundRes)
        return this
    }

    fun setImageResource(viewId: Int, imageResId: Int): BaseViewHolder {
        find<ImageView>(viewId)?.setImageResource(imageResId)
        return this
    }

    /** VISIBLE when visible, else INVISIBLE */
    fun setVisible(viewId: Int, visible: Boolean): BaseViewHolder {
        find<View>(viewId)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }

    fun setVisible(viewId: Int): BaseViewHolder = showView(viewId)

    /** VISIBLE when visible, else GONE */
    fun setGone(viewId: Int, visible: Boolean): BaseViewHolder {
        find<View>(viewId)?.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /** the shrunk addOnClickListener of this program's adapters: the view's taps are the item's child clicks */
    fun showView(viewId: Int): BaseViewHolder = addOnClickListener(viewId)

    /** the shrunk addOnLongClickListener: the view's long presses are the item's child long clicks */
    fun hideView(viewId: Int): BaseViewHolder = addOnLongClickListener(viewId)

    fun setChecked(viewId: Int, checked: Boolean): BaseViewHolder {
        (find<View>(viewId) as? CompoundButton)?.isChecked = checked
        return this
    }

    fun setTag(viewId: Int, tag: Any?): BaseViewHolder {
        find<View>(viewId)?.tag = tag
        return this
    }

    fun setOnClickListener(viewId: Int, listener: View.OnClickListener?): BaseViewHolder {
        find<View>(viewId)?.setOnClickListener(listener)
        return this
    }

    /** Clicks on these child views go to the adapter's child click listener. */
    fun addOnClickListener(vararg viewIds: Int): BaseViewHolder {
        for (id in viewIds) {
            childClickViewIds.add(id)
            val view = find<View>(id) ?: continue
            if (!view.isClickable) view.isClickable = true
            view.setOnClickListener { v -> childClickHandler?.invoke(this, v) }
        }
        return this
    }

    fun addOnLongClickListener(vararg viewIds: Int): BaseViewHolder {
        for (id in viewIds) {
            childLongClickViewIds.add(id)
            val view = find<View>(id) ?: continue
            if (!view.isLongClickable) view.isLongClickable = true
            view.setOnLongClickListener { v -> childLongClickHandler?.invoke(this, v) == true }
        }
        return this
    }

    // shrunk names

    fun b(viewId: Int): BaseViewHolder = addOnClickListener(viewId)

    fun c(viewId: Int): BaseViewHolder = addOnClickListener(viewId)

    fun <T : View> d(viewId: Int): T = getView(viewId)

    fun e(viewId: Int, visible: Boolean): BaseViewHolder = setGone(viewId, visible)

    fun f(viewId: Int, value: CharSequence?): BaseViewHolder = setText(viewId, value)

    fun g(viewId: Int, textColor: Int): BaseViewHolder = setTextColor(viewId, textColor)

    fun <T : View> i(viewId: Int): T = getView(viewId)

    fun k(viewId: Int, visible: Boolean): BaseViewHolder = setGone(viewId, visible)

    fun l(viewId: Int, value: CharSequence?): BaseViewHolder = setText(viewId, value)

    fun m(viewId: Int, textColor: Int): BaseViewHolder = setTextColor(viewId, textColor)
}
