/*
 * Binds chat messages to six layouts picked by ChatTypeResolver: types 0–2 are the user's own
 * text, image and video rows, and 3–5 are the other side's. Each row compares its createTime with
 * the previous row's. Within five minutes the time label is hidden and the avatar gets a 14dp
 * margin; otherwise the label shows a time formatted relative to the current date. The avatar
 * comes from parentHeadUrl on own rows and teacherHeadUrl on others. messageType then decides
 * which content view is filled.
 */
package app.message.adapter

import android.view.View
import com.dalnevia.parent.R
import com.dalnevia.parent.model.message.ChatItem
import com.dalnevia.parent.sketch.SketchImageView
import app.util2.AppUtils
import app.util.ToastUtils2
import app.util.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Calendar
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.util.ViewUtils

class ChatAdapter : BaseAdapter<ChatItem>(0, null) {
    init {
        //对每种类型进行绑定，item会根据type类型设置对应的布局文件
        multiTypeDelegate = ChatTypeResolver()
        // These type codes must match the values ChatTypeResolver returns, or rows get the wrong
        // layout.
        multiTypeDelegate.registerItemType(0, R.layout.msg_item_chat_self)
        multiTypeDelegate.registerItemType(1, R.layout.msg_item_chat_img_self)
        multiTypeDelegate.registerItemType(2, R.layout.msg_item_chat_video_self)
        multiTypeDelegate.registerItemType(3, R.layout.msg_item_chat)
        multiTypeDelegate.registerItemType(4, R.layout.msg_item_chat_img)
        multiTypeDelegate.registerItemType(5, R.layout.msg_item_chat_video)
    }

    /**
     * Holds 14dp converted to pixels for this adapter's context, read through value and cast to
     * Int when the time label is hidden.
     */
    private val lazyPadding = AppUtils.asFlow {
        AutoSizeUtils.dp2px(context, 14f)
    }

    override fun convert(holder: BaseViewHolder?, item: ChatItem?) {
        if (holder == null || item == null) return
        // The previous item comes from layoutPosition − 1. For the first row prevItem is null, so
        // the label is always shown. showTime is true when the label is hidden: 10:00:00 followed
        // by 10:04:59 gives 299000 < 300000 and hides it, while 10:05:00 shows it.
        val messageTime = ToastUtils2.parseTimeMillis(item.createTime)
        //上一条消息
        val prevItem = getItem(holder.layoutPosition - 1)
        //是否隐藏时间（与上一条消息间隔不足5分钟）
        val showTime = prevItem != null && messageTime - ToastUtils2.parseTimeMillis(prevItem.createTime) < 5 * 60 * 1000
        val dataTime = ""
        // Indexed with DAY_OF_WEEK − 1, because Calendar numbers Sunday as 1, which maps to 星期日 at
        // index 0.
        val weekOfDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val headView = holder.itemView.findViewById<View>(R.id.mIvHead)
        if (showTime) { //隐藏时间
            holder.setVisible(R.id.mTvChatTime, false)
            // The margin's middle argument becomes the 14dp value here and 0 when the label is
            // shown, and the -1 arguments are passed as they stand.
            ViewUtils.setMargins(headView, -1, lazyPadding.value as Int, -1)
        } else {
            //一个标准的Calendar
            var dataTime1 = dataTime
            try {
                val calendar = Calendar.getInstance()
                val calendar2 = Calendar.getInstance()
                calendar2.timeInMillis = messageTime
                // The date is compared with now field by field. In the same year and month, the
                // day difference picks the format: 0 gives HH:mm, 1 adds 昨天, and 2–6 give the
                // weekday name, so a message from the 12th read on the 15th shows the weekday. Any
                // other difference, including future days, gives only HH:mm. A different month
                // gives M月d日, so the last day of the previous month never shows 昨天. A different
                // year adds the year.
                if (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
                    if (calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)) {
                        dataTime1 = when (calendar.get(Calendar.DAY_OF_MONTH) - calendar2.get(Calendar.DAY_OF_MONTH)) {
                            0 -> {
                                ToastUtils2.formatTime(messageTime, "HH:mm")
                            }
                            1 -> {
                                "昨天 " + ToastUtils2.formatTime(messageTime, "HH:mm")
                            }
                            2, 3, 4, 5, 6 -> {
                                weekOfDays[calendar2.get(Calendar.DAY_OF_WEEK) - 1] + " " + ToastUtils2.formatTime(messageTime, "HH:mm")
                            }
                            else -> {
                                ToastUtils2.formatTime(messageTime, "HH:mm")
                            }
                        }

                    } else {
                        dataTime1 = ToastUtils2.formatTime(messageTime, "M月d日 HH:mm")
                    }
                } else {
                    dataTime1 = ToastUtils2.formatTime(messageTime, "yyyy年M月d日 HH:mm")
                }
            } catch (ignored: Exception) {
            }
            // If the formatting throws, the catch leaves dataTime1 at its initial value and the
            // label still becomes visible.
            holder.setText(R.id.mTvChatTime, dataTime1)
            holder.setVisible(R.id.mTvChatTime, true)
            ViewUtils.setMargins(headView, -1, 0, -1)
        }
        holder.itemView.findViewById<SketchImageView>(R.id.mIvHead).apply {
            // Own rows are identified by view types 0–2 and not by the item itself, so this relies
            // on ChatTypeResolver's mapping.
            val fromSelf = (holder.itemViewType == 0 || holder.itemViewType == 1 || holder.itemViewType == 2)
            val headUrl = if (fromSelf) item.parentHeadUrl else item.teacherHeadUrl
            ImageLoader.loadHead(this, headUrl)
            // The loading view is toggled only on own rows, following isSending.
            if (fromSelf) holder.setVisible(R.id.mLoadingView, item.isSending)
        }

        // Type 2 and type 3 both load message as an image into their own view. Any other
        // messageType fills no content view.
        when (item.messageType) {
            1 -> { //文本
                holder.setText(R.id.mTvChatContent, item.message)
                holder.showView(R.id.mIvHead)
                holder.hideView(R.id.mTvChatContent)

            }
            2 -> { //图片
                holder.itemView.findViewById<SketchImageView>(R.id.mIvChatImg).apply {
                    ImageLoader.loadImage(this, item.message)
                }
                holder.showView(R.id.mIvChatImg)
            }
            3 -> { //视频
                holder.itemView.findViewById<SketchImageView>(R.id.mIvChatVideo).apply {
                    ImageLoader.loadImage(this, item.message)
                }
                holder.showView(R.id.mIvChatVideo)
            }
        }

    }

}
