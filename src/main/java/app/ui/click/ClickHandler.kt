/*
 * Dispatches a click by kind. Kind 0 closes a picture preview activity, 1 steps a camera view's
 * mode, 2 forwards to a capture layout's listener, and 4 runs an ActionHolder's action. Any other
 * kind selects the clicked tab on a BottomRoundNavigation, which needs the clicked view to be a
 * SpecialTab. Every branch casts target, so target must match its kind.
 */
package app.ui.click

import android.view.View
import app.action.ActionHolder
import com.dalnevia.parent.picture_selector.PictureExternalPreviewActivity
import com.dalnevia.parent.picture_selector.camera.CustomCameraView
import com.dalnevia.parent.picture_selector.camera.view.CaptureLayout
import com.dalnevia.parent.ui.tabs.BottomRoundNavigation
import com.dalnevia.parent.ui.tabs.SpecialTab

// kind selects which captured target the click acts on
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 0) {
            val b = target as PictureExternalPreviewActivity.PreviewAdapter
            // finish runs before afterFinish on the same activity.
            b.activity.finish()
            b.activity.afterFinish()
            return
        }
        if (kind == 1) {
            val view = target as CustomCameraView
            // cycles through the modes 33..35
            view.mode++
            if (view.mode > 35) {
                view.mode = 33
            }
            view.applyMode()
            return
        }
        if (kind == 2) {
            (target as CaptureLayout).clickListener?.onClick()
            return
        }
        if (kind == 4) {
            (target as ActionHolder).action.perform()
            return
        }
        (target as BottomRoundNavigation).selectTab(v as SpecialTab)
    }
}
