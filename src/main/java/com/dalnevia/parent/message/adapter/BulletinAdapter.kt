package com.dalnevia.parent.message.adapter

import app.parent.core.lib.util.formatTime
import app.parent.core.lib.util.parseTimeMillis
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.message.BulletinInfo

class BulletinAdapter : BaseQuickAdapter<BulletinInfo, BaseViewHolder>(LayoutIds.msg_item_bulletin) {
    override fun convert(holder: BaseViewHolder?, info: BulletinInfo?) {
        if (holder == null) return
        if (info == null) return

        // The same updateTime is shown twice: reformatted here as month, day, AM/PM marker and
        // 24-hour time, and raw in mTvTime.
        val startTime = parseTimeMillis(info.updateTime)
        val dateTag = formatTime(
            startTime,
            "MM月dd日 aHH:mm"
        )
        holder.l(
            ViewIds.mTvBulletinTime,
            dateTag
        ).l(
            ViewIds.mTvTitle,
            info.title
        ).l(
            ViewIds.mTvTime,
            info.updateTime,
        ).l(
            ViewIds.mTvContent,
            info.content,
        ).k(
            ViewIds.mCircle,
            info.status == 2,
        ).c(
            ViewIds.mBulletinPanel
        )
    }
}
