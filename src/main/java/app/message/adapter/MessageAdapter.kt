/*
 * Binds rows of the message list, which has swipe menus. Each row gets an avatar loaded through
 * Sketch, a title "realName(title)", a preview text, a short formatted time and an unread badge.
 * The delete button in the swipe menu forwards its click to swipeMenuClickListener together with
 * the row's SwipeMenuLayout and its data index.
 */
package app.message.adapter

import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.dalnevia.parent.R
import com.dalnevia.parent.model.message.MessageItem
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import app.adapter.SwipeMenuAdapter
import app.image.badge.ImageStyles
import app.image.badge.MsgViewBadge
import app.util.ToastUtils2
import app.adapter.BaseViewHolder
import app.util.ViewUtils

class MessageAdapter : SwipeMenuAdapter<MessageItem, BaseViewHolder>(R.layout.msg_item_message, null) {
    override fun convert(holder: BaseViewHolder?, item: MessageItem?) {
        if (holder == null || item == null) return

        holder.itemView.findViewById<SketchImageView>(R.id.mIvHead).apply {
            val options = ImageStyles.createOptions(context, 102)
            val helper = Sketch.c(context).a(item.headUrl, this)
            helper.e.e(options)
            helper.a()
        }
        holder.setText(R.id.mTvMessageTitle,"${item.realName}(${item.title})")
        holder.setText(
            R.id.mTvMessageContent,
            when (item.messageType) {
                2 -> {
                    "[图片]"
                }
                3 -> {
                    "[视频]"
                }
                else -> {
                    item.content
                }
            }
        )
        holder.setText(R.id.mTvMessageTime, ToastUtils2.formatTimeShort(ToastUtils2.parseTimeMillis(item.messageTime)))
        holder.showView(R.id.mContentLayout)
        // MsgViewBadge draws unreadCount onto the mTvMessageUnreadCount view.
        MsgViewBadge.setBadge(holder.itemView.findViewById(R.id.mTvMessageUnreadCount), item.unreadCount)

        ViewUtils.setOnClick(holder.itemView.findViewById(R.id.mTvDelete)) {
            val swipeMenuLayout = holder.itemView.findViewById<SwipeMenuLayout>(R.id.mSwipeMenuLayout)
            // Subtracting headerLayoutCount turns the layout position into a data index, so with
            // one header the row at position 3 reports 2. If no listener is set, the click does
            // nothing.
            swipeMenuClickListener?.invoke(it, swipeMenuLayout, holder.layoutPosition - headerLayoutCount )
        }

    }
}
