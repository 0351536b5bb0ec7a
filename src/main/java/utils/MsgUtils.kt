package utils

import android.os.Bundle
import app.pay.MiscUtils
import com.dalnevia.parent.model.message.ChatItem

/** Helpers of the chat screen. */
object MsgUtils {

    /**
     * A new outgoing chat message from the parent: [type] 1 is text, 2 an image and 3 a video, whose
     * local path is the content. It is marked as sending until the server answers.
     */
    @JvmStatic
    fun obtainChatItemByContent(content: String, type: Int): ChatItem = MiscUtils.buildChatItem(content, type)

    /** A bundle of the given key-value pairs. */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
