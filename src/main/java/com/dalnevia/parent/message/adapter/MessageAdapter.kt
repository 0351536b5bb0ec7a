package com.dalnevia.parent.message.adapter

import app.util.DateUtils
import app.util.ViewUtils
import com.dalnevia.parent.R
import core.kit.app.ui.bind.BadgeBinder
import app.util.ImageLoader

import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.widget.MsgView
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.dalnevia.parent.lib.adapter.BaseSwipeMenuAdapter
import com.dalnevia.parent.model.message.MessageItem
import com.dalnevia.parent.sketch.SketchImageView

class MessageAdapter : BaseSwipeMenuAdapter<MessageItem, BaseViewHolder>(R.layout.msg_item_message, null) {
    override fun convert(holder: BaseViewHolder?, item: MessageItem?) {
        if (holder == null) {
            return
        }
        if (item == null) {
            return
        }
        val imageView = holder.i(R.id.mIvHead) as SketchImageView
        ImageLoader.loadImage(imageView, item.headUrl)
        holder.l(R.id.mTvMessageTitle, item.realName + "(" + item.title + ")")
            .l(R.id.mTvMessageContent, when(item.messageType) {
                2 -> "[图片]"
                3 -> "[视频]"
                else -> item.content
            })
            .l(R.id.mTvMessageTime, DateUtils.format(DateUtils.toDate(item.messageTime)))
            .c(R.id.mContentLayout)
        val unreadCountView = holder.i(R.id.mTvMessageUnreadCount)  as MsgView
        BadgeBinder.setUnreadCount(unreadCountView, item.unreadCount)
        ViewUtils.setOnClickListener(holder.i(R.id.mTvDelete)) {
            val swipeMenuLayout = holder.i(R.id.mSwipeMenuLayout)  as SwipeMenuLayout
            swipeMenuAction?.invoke(it, swipeMenuLayout, holder.layoutPosition - x())
        }
    }
}
