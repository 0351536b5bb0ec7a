package com.dalnevia.parent.message.adapter

import android.view.View
import app.parent.core.lib.util.formatChatTime
import app.parent.core.lib.util.parseTimeMillis
import app.parent.core.lib.util.setMargins
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ViewIds
import app.parent.core.ui.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.message.ChatItem
import com.dalnevia.parent.sketch.SketchImageView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * No default layout is given because every view type registers its own layout below.
 */
class ChatAdapter : BaseQuickAdapter<ChatItem, BaseViewHolder>(null) {
    companion object

    /**
     * Computed on first use: 14dp converted to pixels for the current screen.
     */
    private val headSize by lazy {
        AutoSizeUtils.dp2px(
            mContext,
            14F
        )
    }

    init {
        // These ids must match the values ChatItemTypeResolver returns; an id without a registered
        // layout has nothing to inflate.
        setMultiTypeDelegate(ChatItemTypeResolver())

        // 0-2：自己发送的文字、图片、视频；3-5：对方发送的文字、图片、视频
        multiTypeDelegate.registerItemType(
            0,
            LayoutIds.msg_item_chat_self
        ).registerItemType(
            1,
            LayoutIds.msg_item_chat_img_self
        ).registerItemType(
            2,
            LayoutIds.msg_item_chat_video_self
        ).registerItemType(
            3,
            LayoutIds.msg_item_chat
        ).registerItemType(
            4,
            LayoutIds.msg_item_chat_img
        ).registerItemType(
            5,
            LayoutIds.msg_item_chat_video
        )
    }

    private fun bindMessageContent(holder: BaseViewHolder, item: ChatItem) {
        // Side comes from the view type, so it always agrees with the layout chosen by the
        // resolver.
        val isSelf = when (holder.itemViewType) {
            0, 1, 2 -> true
            else -> false
        }

        val ivHead = holder.getView<SketchImageView>(ViewIds.mIvHead)
        val headUrl = if (isSelf) item.parentHeadUrl else item.teacherHeadUrl
        ImageLoader.loadAvatar(
            ivHead,
            headUrl,
        )

        // Only the self layouts are asked for the loading view.
        if (isSelf) {
            holder.k(
                ViewIds.mLoadingView,
                item.isSending,
            )
        }

        // Types other than 1, 2 and 3 need no branch, because the resolver already throws for
        // them.
        when (item.messageType) {
            1 -> {
                holder.l(
                    ViewIds.mTvChatContent,
                    item.message
                ).c(ViewIds.mIvHead)
                    .d(ViewIds.mTvChatContent)
            }

            2 -> {
                val chatImageView = holder.getView<SketchImageView>(ViewIds.mIvChatImg)
                ImageLoader.loadImage(
                    chatImageView,
                    item.message
                )
                holder.c(ViewIds.mIvChatImg)
            }

            3 -> {
                // The video's message value is loaded as a still image, just like type 2.
                val chatVideoView = holder.getView<SketchImageView>(ViewIds.mIvChatVideo)
                ImageLoader.loadImage(
                    chatVideoView,
                    item.message
                )
                holder.c(ViewIds.mIvChatVideo)
            }
        }
    }

    private fun bindTimeLabel(holder: BaseViewHolder, item: ChatItem) {
        val position = holder.layoutPosition
        // With no earlier item, preTime stays null and the time label is always shown.
        val preItem: ChatItem? = getItem(position - 1)
        val currentTime = parseTimeMillis(item.createTime)
        val preTime = if (preItem != null) {
            parseTimeMillis(preItem.createTime)
        } else null

        val theSame = when {
            preTime == null -> false
            // The gap must be under 300000 ms: 10:00:00 then 10:04:59 hides the label, 10:05:00
            // shows it. A negative gap also counts as the same.
            currentTime - preTime < 5L * 60 * 1000 -> true
            else -> false
        }

        val headView: View = holder.getView(
            ViewIds.mIvHead,
        )

        if (theSame) {
            //与上一条消息的时间相差小于五分钟
            holder.k(
                ViewIds.mTvChatTime,
                false,
            )

            // The head's margin follows the label: headSize while the label is hidden, 0 while it
            // shows.
            headView.setMargins(
                -1,
                headSize,
                -1
            )

        } else {
            val chatTime = formatChatTime(
                currentTime,
            )

            holder.l(
                ViewIds.mTvChatTime,
                chatTime
            ).k(
                ViewIds.mTvChatTime,
                true,
            )

            headView.setMargins(
                -1,
                0,
                -1
            )
        }
    }

    override fun convert(holder: BaseViewHolder?, item: ChatItem?) {
        if (holder == null) return
        if (item == null) return

        bindTimeLabel(
            holder = holder,
            item = item,
        )
        bindMessageContent(
            holder = holder,
            item = item,
        )
    }
}
