// Stand-in for the WheelView used by Android-PickerView (com.contrarywind.view): a scrolling wheel of an adapter's
// items, over android.widget.NumberPicker.
package com.contrarywind.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import com.contrarywind.listener.OnItemSelectedListener

open class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    private var adapter: r3.a_2? = null
    private var isOptions = false
    private var listener: OnItemSelectedListener? = null

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
        // This fires on every value change NumberPicker reports, even mid-fling, but the library's
        // WheelView reports a selection only once the wheel stops.
        setOnValueChangedListener { _, _, newVal -> listener?.onItemSelected(newVal) }
    }

    fun setAdapter(adapter: r3.a_2?) {
        this.adapter = adapter
        val count = adapter?.getItemsCount() ?: 0
        displayedValues = null
        minValue = 0
        maxValue = (count - 1).coerceAtLeast(0)
        displayedValues = if (count > 0) Array(count) { adapter!!.getItem(it).toString() } else arrayOf("")
        wrapSelectorWheel = false
    }

    fun getAdapter(): r3.a_2? = adapter

    fun setCurrentItem(index: Int) {
        value = index.coerceIn(minValue, maxValue)
    }

    fun getCurrentItem(): Int = value

    fun setIsOptions(options: Boolean) {
        isOptions = options
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }
}
