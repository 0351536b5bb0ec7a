package c.k0.a.message.presenter

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.message.ChatInfo
import com.dalnevia.parent.model.message.ChatItem

/** 聊天页 */
interface ChatContract : MvpView<Any> {
    /** A page of the conversation; [refresh] is true for the newest page. */
    fun obtainChatInfoSuccess(item: ChatInfo, refresh: Boolean)

    /** The newest messages, loaded after a chat message arrived. */
    fun obtainChatInfoOnReceiveChatMessageSuccess(item: ChatInfo)

    fun sendChatContentSuccess(item: ChatItem)

    fun sendChatContentFailure(item: ChatItem)
}
