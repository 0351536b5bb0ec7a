// Stand-in for Android-PickerView's OptionsPickerView under its shrunk name v3.d: e = options, m = its WheelOptions;
// confirm reports the three wheel indices to the options listener.
package v3

import android.view.View
import s3.a_2

class d(options: a_2) : PickerOverlay(options) {
    @JvmField
    val m: h = h(context, wheelRow)

    override fun onConfirm(view: View) {
        e.a?.a(m.a.getCurrentItem(), m.b.getCurrentItem(), m.c.getCurrentItem(), view)
    }
}
