/*
 * Copies a chat message's text to the system clipboard as the action of a chat bubble dialog, then
 * confirms with a toast and closes the dialog.
 */
package chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.dialog.ChatBubbleDialog
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.model.message.ChatItem

class CopyMessageAction(
    private val chatFragment: ChatFragment,
    private val chatItem: ChatItem
) : Function1<ChatBubbleDialog, Unit> {
    override fun invoke(chatBubbleDialog: ChatBubbleDialog) {
        //复制
        val context = chatFragment.requireContext()
        val content = chatItem.message
        // The service lookup is nullable; when it is null the copy is skipped, yet the toast and
        // dismiss still run.
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText("clip", content)
        clipboardManager?.setPrimaryClip(clipData)
        ToastUtils.show("已复制")
        chatBubbleDialog.dismiss()
    }

}
