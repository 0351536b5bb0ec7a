/*
 * Fills each circle_item_new_dynamic row from a DailyNewDynamicBean in BaseQuickAdapter's convert
 * callback. The first attachment sets the preview: type 2 shows the overlay image and loads the
 * item's cover, any other type hides it and loads the attachment URL. Date, teacher label and
 * title text follow, with the title taken from the current session account.
 */
package com.dalnevia.parent.circle.adapter

import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import core.app.base.lib.account.AccountManager
import app.util.ViewUtils
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.view.BLImageView
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.sketch.SketchImageView

class NewDynamicAdapter :
    BaseQuickAdapter<DailyNewDynamicBean, BaseViewHolder>(LayoutIds.circle_item_new_dynamic) {

    public override fun convert(
        holder: BaseViewHolder?,
        item: DailyNewDynamicBean?
    ) {
        // Both views are null when holder is null, so each view step below is guarded or uses safe
        // calls.
        val mIvNewDynamic = holder?.getView<SketchImageView>(ResIds.mIvNewDynamic)
        val mIvVideoImg = holder?.getView<BLImageView>(ResIds.mIvVideoImg)

        if (mIvNewDynamic != null) {
            if (item?.attachList?.size != 0) {
                // Attachments of type 2 are shown through their cover URL
                if (item?.attachList?.get(0)?.attach_type == 2) {
                    if (mIvVideoImg != null) {
                        // The overlay is set visible or hidden on every bind, so a recycled row
                        // never keeps the previous item's state.
                        ViewUtils.setVisible(mIvVideoImg, true)
                    }
                    ImageLoader.load(mIvNewDynamic, item?.coverUrl)
                } else {
                    if (mIvVideoImg != null) {
                        ViewUtils.setVisible(mIvVideoImg, false)
                    }
                    ImageLoader.load(mIvNewDynamic, item?.attachList?.get(0)?.attach_url.toString())
                }
            }
        }
        if (!item?.createTime.isNullOrEmpty()) {
            // Only the first 11 characters of createTime are shown as the date.
            val substring = item?.createTime?.substring(0, 11)
            holder?.setText(ResIds.mTvNewDynamicDate, substring)
        }
        if (!item?.teacherRealName.isNullOrEmpty()) {
            holder?.setText(
                ResIds.mTvNewDynamicTeacherName,
                "记录老师:" + item?.teacherRealName + "(" + item?.teacherNickName + ")"
            )
        } else {
            holder?.setText(ResIds.mTvNewDynamicTeacherName, "记录老师:--老师(--)")
        }
        // The title names the session account's baby, not anything in item; content only chooses
        // between this title and "--".
        val bean = AccountManager.session().account
        val title = bean?.babyRealName.toString()
        if (!item?.content.isNullOrEmpty()) {
            holder?.setText(ResIds.mTvNewDynamicTitle, "$title" + "的精彩动态")
        } else {
            holder?.setText(ResIds.mTvNewDynamicTitle, "--")
        }
    }
}
