/*
 * Binds comment and reply rows: a title naming the writer and the person answered, plus the
 * comment text. For rows written by the signed-in parent, p also builds a ListPopup and passes it
 * the row and a single 删除 entry. Selecting that entry reports the row's id with action code 6
 * through actionListener.
 */
package com.dalnevia.parent.student.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import core.widget.popup.list.ItemSelectListener
import core.widget.popup.list.ListPopup
import core.app.base.lib.account.AccountManager
import core.app.base.lib.util.SpannableUtils
import com.dalnevia.parent.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.ReplyCommentList
import com.dalnevia.parent.ui.widget.PressedConstraintLayout
import java.util.ArrayList

/**
 * Description:<日常点评评论和回复列表adapter><br>
 */
class NorvaRixReplyAdapter :
    BaseQuickAdapter<ReplyCommentList?, BaseViewHolder?>(R.layout.stu_item_comment) {

    /**
     * Receives the reply id and an action code; the list's owner sets it.
     */
    var actionListener: ((Int, Int) -> Unit)? = null

    override fun p(helper: BaseViewHolder?, item: ReplyCommentList?) {
        if (helper == null) {
            return
        }
        if (item == null) {
            return
        }
        // The title takes one of three forms. A top-level comment (commentId 0) colours the
        // nickname. A reply with an empty commentator nickname reads 回复自己. Any other reply names
        // both people.
        if (item.commentId == 0) {
            SpannableUtils.setColorSpan(
                helper.getView<View>(R.id.mTvTitle) as TextView,
                "${item.commenterNickname}：",
                IntRange(0, item.commenterNickname.length),
                Color.parseColor("#1C9090")
            )
        } else if (TextUtils.isEmpty(item.commentatorNickname)) {
            // Both reply forms colour from the end of the commenter nickname over two further
            // positions, starting at 回复; e.g. a 3-character nickname gives 3..5.
            SpannableUtils.setColorSpan(
                helper.getView<View>(R.id.mTvTitle) as TextView,
                "${item.commenterNickname}回复自己：",
                IntRange(item.commenterNickname.length, item.commenterNickname.length + 2),
                Color.parseColor("#111111")
            )
        } else {
            SpannableUtils.setColorSpan(
                helper.getView<View>(R.id.mTvTitle) as TextView,
                "${item.commenterNickname}回复${item.commentatorNickname}：",
                IntRange(item.commenterNickname.length, item.commenterNickname.length + 2),
                Color.parseColor("#111111")
            )
        }
        helper
            .setText(R.id.mTvComment, item.comment)
            .c(R.id.mReplyContentLayout)
        val constraintLayout = helper.getView<PressedConstraintLayout>(R.id.mReplyContentLayout)
        // A new popup is built on every bind, so a recycled row never reuses another item's popup.
        val popup = ListPopup(
            mContext,
            1,
            1
        )
        val list = ArrayList<String>()
        // The right side is null when no account is signed in; otherwise parentId is converted
        // with toInt before comparing to commenterId.
        if(item.commenterId == AccountManager.getInstance().getAccount()?.parentId?.toInt()){
            list.add("删除")
            popup.show(constraintLayout, list, object : ItemSelectListener {
                override fun onSelect(position: Int) {
                    // The selected position is not read because the list holds a single entry; the
                    // owner receives the row id and 6.
                    actionListener?.invoke(item.id, 6)
                }
            })
        }
    }

}
