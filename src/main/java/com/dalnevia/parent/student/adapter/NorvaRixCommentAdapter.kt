/*
 * Binds ReplyCommentList items into comment rows. Each title carries a coloured span naming the
 * commenter and, for replies, the person being answered, and the comment text follows. Pressing
 * the row calls the listener stored through setOnCommentClickListener with that row's item. Until
 * a listener is set, presses do nothing.
 */
package com.dalnevia.parent.student.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import core.app.base.lib.util.SpannableUtils
import app.util.ViewUtils
import com.dalnevia.parent.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.ReplyCommentList
import com.dalnevia.parent.ui.widget.PressedConstraintLayout

/**
 * Description:<日常点评评论列表adapter><br>
 */
class NorvaRixCommentAdapter :
    BaseQuickAdapter<ReplyCommentList?, BaseViewHolder?>(R.layout.stu_item_comment) {

    private var clickListener: ((ReplyCommentList) -> Unit)? = null

    override fun p(helper: BaseViewHolder?, item: ReplyCommentList?) {
        if (helper == null) {
            return
        }
        if (item == null) {
            return
        }
        val constraintLayout = helper.getView<PressedConstraintLayout>(R.id.mReplyContentLayout)
        // The press listener is set again on every bind, so a recycled row reports the item it
        // currently shows.
        ViewUtils.setPressedListener(constraintLayout) {
            clickListener?.invoke(item)
        }

        // With commentId 0 the title reads "realname(nickname)：" and the colored range covers the
        // whole "realname(nickname)" label.
        if (item.commentId == 0) {
            val content =
                item.commenterRealname + "(" + item.commenterNickname + ")"
            SpannableUtils.setColorSpan(
                helper.getView<View>(R.id.mTvTitle) as TextView,
                "$content：",
                IntRange(0, content.length),
                Color.parseColor("#1C9090")
            )
        } else {
            val content =
                item.commenterRealname + "(" + item.commenterNickname + ")"
            // The range starts right after the commenter label, where 回复 begins; e.g. an
            // 8-character label gives 8..10.
            val range = IntRange(content.length, content.length + 2)
            val show = "${
                item.commentatorRealname + "(" + item.commentatorNickname + ")"
            }："
            SpannableUtils.setColorSpan(
                helper.getView<View>(R.id.mTvTitle) as TextView,
                "${content}回复$show",
                range,
                Color.parseColor("#111111")
            )
        }
        helper
            .setText(R.id.mTvComment, item.comment)
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnCommentClickListener(l: (ReplyCommentList) -> Unit) {
        clickListener = l
    }

}
