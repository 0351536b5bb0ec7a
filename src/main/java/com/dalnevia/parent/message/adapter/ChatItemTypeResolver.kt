/*
 * Maps each ChatItem to one of the six view types ChatAdapter registers. messageType chooses text,
 * image or video, and direction chooses which side's layout is used.
 */
package com.dalnevia.parent.message.adapter

import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.dalnevia.parent.model.message.ChatItem
import java.util.Objects

class ChatItemTypeResolver : MultiTypeDelegate<ChatItem>() {
    /**
     * A null item throws NullPointerException with the message given here, instead of returning a
     * type.
     */
    override fun getItemType(item: ChatItem?): Int {
        var it: ChatItem = Objects.requireNonNull<ChatItem>(
            item,
            "ChatAdapter item is null"
        )

        // direction 为 1 时使用对方消息的布局（3-5），否则使用自己消息的布局（0-2）
        return when (it.messageType) {
            // For messageType 1 to 3 the view type is messageType - 1 on own rows and messageType
            // + 2 for the other side. For example, messageType 2 with direction 1 gives 4, and
            // with direction 0 gives 1.
            1 -> {
                if (it.direction == 1) {
                    3
                } else {
                    0
                }
            }
            2 -> {
                if (it.direction == 1) {
                    4
                } else {
                    1
                }
            }
            3 -> {
                if (it.direction == 1) {
                    5
                } else {
                    2
                }
            }
            else -> {
                // Any other messageType falls back to the other side's text layout, as in
                // ChatTypeResolver, so the chat still shows.
                3
            }
        }
    }
}
