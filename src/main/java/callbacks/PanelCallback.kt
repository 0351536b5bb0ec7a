package callbacks

import com.dalnevia.parent.message.widget.ChatInputPanel

/**
 * Start listener of the chat input panel's add-icon rotation: kind 6 marks the rotation as
 * running, so taps on the icon wait for it.
 */
class PanelCallback(private val panel: ChatInputPanel, private val kind: Int) : x5.c_2 {
    override fun c() {
        if (kind == 6) panel.isRotating = true
    }
}
