package app.callback

import com.dalnevia.parent.model.message.ChatItem
import io.reactivex.functions.Function

/**
 * A step of a chat message's upload (kind 6: a video): once the file is ready the item is marked
 * as being sent, and the file's path or url passes on unchanged.
 */
class ProgressCallback(private val chatItem: ChatItem, private val kind: Int) : Function<String, String> {
    override fun apply(value: String): String {
        chatItem.isSending = true
        return value
    }
}
