// Stand-in for Android-PickerView's OnTimeSelectListener under its shrunk name app.function.l_2: a(date, view) on confirm.
package app.function

import android.view.View
import java.util.Date

interface l_2 {
    fun a(date: Date?, v: View?)
}
