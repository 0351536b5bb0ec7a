/*
 * Binds growth-handbook comments into list rows. Each row gets a title naming who commented, with
 * part of it colored through SpanUtils, then the comment body, then a reply area whose taps go to
 * the adapter's child-click listener. Plain comments color the commenter label. Replies color the
 * 回复 tag placed between the commenter and the person being answered.
 */
package com.dalnevia.parent.student.adapter

import android.graphics.Color
import android.widget.TextView
import app.parent.base.common.util.SpanUtils
import com.dalnevia.parent.R.id as IdRes
import com.dalnevia.parent.R.layout as LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.GrowthHandbookComment

/**
 * 成长手册评论adapter
 */
class GrowthHandbookCommentAdapter :
    BaseQuickAdapter<GrowthHandbookComment, BaseViewHolder>(LayoutRes.stu_item_comment) {

    /**
     * Binding stops when the holder is null. A null item leaves the row's views as they already
     * were.
     */
    override fun convert(holder: BaseViewHolder?, t: GrowthHandbookComment?) {
        if (holder == null) {
            return
        }
        t?.let {
            // commentId 0 is a plain comment, titled "Real(Nick)：". The colored range ends at the
            // length of the whole "Real(Nick)" label, so "Li" and "Xu" give 0..6.
            if (it.commentId == 0) {
                val teacher =
                    it.commenterRealname + "(" + it.commenterNickname + ")"
                SpanUtils.setColorSpan(
                    holder.getView<TextView>(IdRes.mTvTitle),
                    "$teacher：",
                    IntRange(0, teacher.length),
                    Color.parseColor("#1C9090")
                )
            } else {
                val tearchName =
                    it.commenterRealname + "(" + it.commenterNickname + ")"
                val tag = "回复"
                // The dark range starts right after the commenter label, so it lands on the
                // two-character 回复 tag. With "Li" and "Xu" the label "Li(Xu)" is 6 characters
                // long, so the range is 6..8.
                val spanTextIntRange =
                    IntRange(tearchName.length, tearchName.length + 2)
                val parentName =
                    it.commentatorRealname + "(" + it.commentatorNickname + ")"
                SpanUtils.setColorSpan(
                    holder.getView<TextView>(IdRes.mTvTitle),
                    "$tearchName$tag$parentName：",
                    spanTextIntRange,
                    Color.parseColor("#111111")
                )
            }
            // The reply layout is registered as a child view, so its clicks reach the adapter's
            // item-child-click listener rather than the row click.
            holder.setText(IdRes.mTvComment, it.comment)
                .addOnClickListener(IdRes.mReplyContentLayout)
        }

    }


}
