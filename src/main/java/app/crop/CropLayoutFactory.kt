/*
 * Lazily builds one value per kind: kind 0 makes a CropOverlay for an ImageCropLayout, and any
 * other kind returns 8 dp as a Float pixel size for a ChatPopupBubble.
 */
package app.crop

import android.view.View
import com.dalnevia.parent.ui.crop.ImageCropLayout
import com.dalnevia.parent.ui.widget.ChatPopupBubble
import me.jessyan.autosize.utils.AutoSizeUtils

class CropLayoutFactory(private val target: View, private val kind: Int) : () -> Any {
    override fun invoke() = when (kind) {
        0 -> CropOverlay((target as ImageCropLayout).context, target)
        else -> AutoSizeUtils.dp2px((target as ChatPopupBubble).context, 8.0f).toFloat()
    }
}
