/*
 * Kind 0 toggles a chat input panel's add icon, and any other kind copies an image crop layout's
 * stored crop rect into its crop view. A target of the wrong type makes the cast throw.
 */
package actions

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnevia.parent.R
import com.dalnevia.parent.message.widget.ChatInputPanel
import com.dalnevia.parent.ui.crop.ImageCropLayout
import app.CallbackHandler
import callbacks.PanelCallback
import kotlin.jvm.internal.Lambda
import x5.f_2

class CropAndInputAction(private val layout: ConstraintLayout, private val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val panel = layout as ChatInputPanel
                // With the panel closed, the icon goes to f_2 only if isRotating is false, so a
                // repeat tap during a rotation is dropped. With the panel open, rotateAddIcon is
                // called instead.
                if (!panel.isAddPanelOpen) {
                    if (!panel.isRotating) {
                        val icon = panel.findCacheViewById(R.id.mAddIcon) as AppCompatImageView
                        val animator = f_2.a(icon)
                        animator.b("rotation", 45f)
                        animator.a.b = 200L
                        animator.a.e = PanelCallback(panel, 6)
                        animator.a.f = CallbackHandler(panel, 10)
                        animator.c()
                    }
                } else {
                    panel.rotateAddIcon()
                }
            }
            else -> {
                val container = layout as ImageCropLayout
                // With no stored rect there is nothing to apply, so the action returns without
                // touching the crop view.
                val rect = container.cropRect ?: return
                ImageCropLayout.cropViewOf(container).setCropRect(rect)
            }
        }
    }
}
