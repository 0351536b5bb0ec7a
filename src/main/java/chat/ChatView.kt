/*
 * Callbacks the chat screen gives its presenter: replace or append a history page, and update or
 * remove one sent message.
 */
package chat

import app.mvp.ViewContract
import com.dalnevia.parent.model.message.ChatInfo
import com.dalnevia.parent.model.message.ChatItem

interface ChatView : ViewContract<Any> {
    fun showMoreChatInfo(chatInfo: ChatInfo, isRefresh: Boolean)
    fun showChatInfo(chatInfo: ChatInfo)
    fun onMessageUpdated(chatItem: ChatItem)
    fun onMessageDeleted(chatItem: ChatItem)
}
