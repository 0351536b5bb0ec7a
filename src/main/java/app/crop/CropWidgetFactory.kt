/*
 * Lazily builds a helper object for one view, chosen by kind, casting the same target each time.
 * The result is a pixel size, a double-tap detector, a guideline, a text paint, or an array of
 * eight corner radii from a PressedConstraintLayout in which each corner value appears twice.
 */
package app.crop

import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.GestureDetector
import android.view.View
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.GestureDetectorCompat
import app.util.ViewUtils
import com.dalnevia.parent.ui.crop.ImageCropLayout
import com.dalnevia.parent.ui.crop.ImageCropView
import com.dalnevia.parent.ui.tabs.BottomRoundNavigation
import com.dalnevia.parent.ui.widget.ChatPopupBubble
import com.dalnevia.parent.ui.widget.PressedConstraintLayout
import me.jessyan.autosize.utils.AutoSizeUtils

class CropWidgetFactory(private val target: View, private val kind: Int) : () -> Any? {
    override fun invoke() = when (kind) {
        // Returned as an Int pixel count, not converted to Float.
        0 -> AutoSizeUtils.dp2px((target as ImageCropLayout).context, 8f)
        // The detector's base listener ignores every gesture; only the double-tap callbacks reach
        // the view's DoubleTapListener.
        1 -> GestureDetectorCompat((target as ImageCropView).context, GestureDetector.SimpleOnGestureListener()).also { compat ->
            compat.setOnDoubleTapListener((target as ImageCropView).DoubleTapListener())
        }
        2 -> Guideline((target as BottomRoundNavigation).context).also { guideline ->
            guideline.id = View.generateViewId()
            val params = target.generateDefaultLayoutParams()
            // 0 is ConstraintLayout.LayoutParams.HORIZONTAL, so the guideline is horizontal.
            params.orientation = 0
            guideline.layoutParams = params
        }
        3 -> Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            val context = (target as ChatPopupBubble).context
            val sizeInSp = 13f
            val type = TypedValue.COMPLEX_UNIT_SP
            // 13 sp is passed with COMPLEX_UNIT_SP, giving the text size in pixels.
            val sizeInPx = ViewUtils.applyDimension(context, type, sizeInSp)
            paint.textSize = sizeInPx
        }
        else -> floatArrayOf(
            (target as PressedConstraintLayout).topLeftRadius,
            target.topLeftRadius,
            target.bottomRightRadius,
            target.bottomRightRadius,
            target.bottomLeftRadius,
            target.bottomLeftRadius,
            target.topRightRadius,
            target.topRightRadius
        )
    }
}
