package c.k0.a.message.factory

import com.dalnevia.parent.model.message.ChatItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A chat message the parent is sending to the teacher: [type] 1 text, 2 picture (a local path),
 * 3 video (the message types 1, 3 and 4).
 */
object ChatItemFactory {
    @JvmStatic
    fun create(content: String, type: Int): ChatItem = ChatItem().also {
        it.message = content
        it.messageType = when (type) {
            2 -> 3
            3 -> 4
            else -> 1
        }
        it.direction = 2
        it.isSending = true
        it.createTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
    }
}
