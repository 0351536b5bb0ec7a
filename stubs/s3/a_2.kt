// Stand-in for Android-PickerView's PickerOptions under its shrunk name s3.a_2 (1 = options picker, 2 = time picker):
// o = context, n = parent the picker is added to, a / b = options / time listeners, f g h = first option indices,
// c d e = option labels, i = time fields shown (year, month, day, hour, minute, second), j = date shown,
// k / l = start / end of the range, p = cancel text colour, q = confirm text colour.
package s3

import android.content.Context
import android.view.ViewGroup
import java.util.Calendar

class a_2(@JvmField val type: Int) {
    @JvmField var o: Context? = null
    @JvmField var n: ViewGroup? = null
    @JvmField var a: app.function.t_2? = null
    @JvmField var b: app.function.l_2? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: Int = 0
    @JvmField var g: Int = 0
    @JvmField var h: Int = 0
    @JvmField var i: BooleanArray? = booleanArrayOf(true, true, true, false, false, false)
    @JvmField var j: Calendar? = null
    @JvmField var k: Calendar? = null
    @JvmField var l: Calendar? = null
    @JvmField var p: Int = 0xFF057DFF.toInt()
    @JvmField var q: Int = 0xFF057DFF.toInt()
}
