// Stand-in for Android-PickerView's WheelOptions under its shrunk name v3.h: wheels a b c for the linked option lists
// d e f (e and f indexed by the wheels before them); g = the second wheel's listener.
package v3

import android.content.Context
import android.widget.LinearLayout
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView

class h(context: Context, row: LinearLayout) {
    @JvmField val a = WheelView(context)
    @JvmField val b = WheelView(context)
    @JvmField val c = WheelView(context)
    @JvmField var d: List<*>? = null
    @JvmField var e: List<*>? = null
    @JvmField var f: List<*>? = null
    @JvmField var g: OnItemSelectedListener? = null

    init {
        for (wheel in listOf(a, b, c)) row.addView(wheel, LinearLayout.LayoutParams(0, -1, 1f))
        b.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                g?.onItemSelected(index)
            }
        })
    }
}
