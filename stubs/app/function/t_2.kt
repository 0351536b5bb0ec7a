// Stand-in for Android-PickerView's OnOptionsSelectListener under its shrunk name app.function.t_2: a(o1, o2, o3, view) on confirm.
package app.function

import android.view.View

interface t_2 {
    fun a(options1: Int, options2: Int, options3: Int, v: View?)
}
