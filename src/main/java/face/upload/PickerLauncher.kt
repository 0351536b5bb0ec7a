/*
 * Opens the media picker for a FaceDataUploadFragment. It hides the keyboard, sets both
 * pickerAdapter.maxCount and the picker configuration from the fragment's remainingCount, and
 * applies a fixed set of options. It then passes the adapter's current data and hands over a
 * PickerCallback, whose result replaces pickerAdapter's items.
 */
package face.upload

import com.dalnevia.parent.R
import engine.ImageEngine
import app.ui.click.s_2
import app.ui.click.t_2

internal class PickerLauncher(private val fragment: FaceDataUploadFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideSoftInput()
        fragment.pickerAdapter.maxCount = fragment.remainingCount
        // Read at launch, so it reflects the last showImages call; e.g. 3 uploaded images give 2
        // for both the adapter and the picker.
        val remainingCount = fragment.remainingCount
        val selectionModel = s_2(t_2(fragment), 1)
        selectionModel.b(ImageEngine.create())
        selectionModel.a.r = R.style.picture_WeChat_style_yuya
        androidx.fragment.app.m_2.r(selectionModel)
        selectionModel.a.R = true
        selectionModel.e(true)
        selectionModel.a.X0 = true
        selectionModel.a.a1 = -1
        selectionModel.a.Z0 = true
        selectionModel.a.t = remainingCount
        selectionModel.g(1)
        selectionModel.a.F = 4
        selectionModel.a.z = 60000
        selectionModel.a.y0 = true
        selectionModel.a.e1 = !sh.g_2.a()
        selectionModel.c(false)
        selectionModel.a.s = 2
        selectionModel.d(false)
        selectionModel.a.e0 = true
        selectionModel.a.f0 = true
        selectionModel.a.Y = false
        selectionModel.a.j0 = true
        selectionModel.a.U = false
        selectionModel.h(fragment.pickerAdapter.getData())
        // Handed over last, after every option and the current data are set.
        selectionModel.a(fragment.PickerCallback(fragment.pickerAdapter))
    }

    /** Opens the picker, for callers that launch it by name. */
    fun launch() = invoke()
}
