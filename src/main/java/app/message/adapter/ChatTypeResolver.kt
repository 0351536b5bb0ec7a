/*
 * Maps a ChatItem to a ChatAdapter view type from messageType and direction. Direction 1 gives the
 * other side's type, 3, 4 or 5, for text, image or video. Direction 0 or any other value gives the
 * user's own type, 0, 1 or 2.
 */
package app.message.adapter

import com.dalnevia.parent.model.message.ChatItem
import app.adapter.MultiTypeDelegate

class ChatTypeResolver : MultiTypeDelegate() {
    //自定义一些策略，返回每条数据代表类型

    override fun getItemType(data: Any?): Int {
        // The cast throws if data is null or not a ChatItem, so this delegate is only for lists of
        // ChatItem.
        val item: ChatItem = data as ChatItem
        return when (item.messageType) {
            1 -> {
                when (item.direction) {
                    0 -> {
                        0 //自己 文本
                    }
                    1 -> {
                        3 //对方 文本

                    }
                    else -> {
                        0 //自己 文本
                    }
                }

            }
            2 -> {
                when (item.direction) {
                    0 -> {
                        1 //自己 图片
                    }
                    1 -> {
                        4 //对方 图片

                    }
                    else -> {
                        1 //自己 图片
                    }
                }

            }
            3 -> { //视频
                when (item.direction) {
                    0 -> {
                        2 //自己 视频
                    }
                    1 -> {
                        5 //对方 视频

                    }
                    else -> {
                        2 //自己 视频

                    }
                }
            }

            else -> {
                // An unknown messageType, such as 7, becomes type 3 whatever its direction is, so
                // it is bound with the other side's text layout.
                3 //对方 文本

            }

        }
    }

}
