/*
 * The kind picks the job. Kind 0 runs a chat input panel's send callback when one is set, and any
 * other kind refreshes an image crop layout. The argument is ignored.
 */
package actions

import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnevia.parent.message.widget.ChatInputPanel
import com.dalnevia.parent.ui.crop.ImageCropLayout
import kotlin.jvm.internal.Lambda

class ChatPanelClickAction(private val target: ConstraintLayout, private val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val cb = (target as ChatInputPanel).onSendButtonClick
                cb?.invoke()
            }
            else -> {
                ImageCropLayout.refreshCrop((target as ImageCropLayout))
             }
        }
    }
}
