/*
 * Shows a bubble-shaped popup with a transparent background and reports taps on the bubble through
 * onBubbleClick. It passes the dialog itself, so the handler can act on this dialog.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.ChatPopupBubble

class ChatBubbleDialog(context: Context) : qa.a_2(context) {

    var onBubbleClick: ((ChatBubbleDialog) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.common_layout_chat_popup_bubble_dialog

    override fun getPopupBackground(): ColorDrawable = ColorDrawable(Color.TRANSPARENT)

    override fun j() {
        findViewById<ChatPopupBubble>(R.id.mChatPopupBubble).setOnClickListener {
            onBubbleClick?.invoke(this)
        }
    }

    override fun o(): Boolean {
        val result = super.o()
        // The arrow location follows the Boolean from super.o(): true maps to 1 and false maps to
        // 0.
        findViewById<ChatPopupBubble>(R.id.mChatPopupBubble).setArrowLocation(if (result) 1 else 0)
        return result
    }
}
