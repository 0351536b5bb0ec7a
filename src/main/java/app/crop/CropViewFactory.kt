/*
 * Lazily supplies a view-related object chosen by kind: 0 finds the ImageCropView child of an
 * ImageCropLayout, 1 makes a ScaleDragDetector that reports to the ImageCropView, and any higher
 * kind goes to getBubbleRadius.
 */
package app.crop

import android.view.View
import app.gesture.ScaleDragDetector
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.crop.ImageCropLayout
import com.dalnevia.parent.ui.crop.ImageCropView
import com.dalnevia.parent.ui.widget.ChatPopupBubble
import com.dalnevia.parent.ui.widget.TitleBar
import me.jessyan.autosize.utils.AutoSizeUtils

class CropViewFactory(private val target: View, private val kind: Int) : () -> Any? {
    override fun invoke() = when (kind) {
        0 -> (target as ImageCropLayout).findViewById<ImageCropView>(R.id.mCropView)
        1 -> ScaleDragDetector((target as ImageCropView).context).also { it.listener = target }
        else -> getBubbleRadius()
    }

    /**
     * Kind 2 gives 10 dp in pixels for a ChatPopupBubble; every other kind gives a TitleBar's
     * common_divider dimension in pixels.
     */
    fun getBubbleRadius(): Float = when (kind) {
        2 -> AutoSizeUtils.dp2px((target as ChatPopupBubble).context, 10f).toFloat()
        else -> {
            (target as TitleBar).context.resources.getDimension(R.dimen.common_divider)
        }
    }
}
