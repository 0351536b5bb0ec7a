/*
 * Binds each ThermographyItemBean to a stu_fragment_item_daily_health row and writes only one
 * label, mTvCountsTemp. The base adapter calls p once per row. p picks a Chinese ordinal prefix
 * from the item's number, then appends the temperature and a degree sign.
 */
package com.dalnevia.parent.student.adapter

import com.dalnevia.parent.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.ThermographyItemBean

/**
 * Description:<首页-日常晨检>
 */
class DailyHealthAdapter : BaseQuickAdapter<ThermographyItemBean?, BaseViewHolder?>(
    R.layout.stu_fragment_item_daily_health) {

    override fun p(
        helper: BaseViewHolder?, item: ThermographyItemBean?,
    ) {
        // Only numbers 2 through 6 set mTvCountsTemp; 1, other values or a null item clear it.
        when (item?.number) {
            // A null item yields a null number and goes to else, so item is non-null in these
            // branches; e.g. number 2 with a temperature of 36.5 shows 二次测温:36.5℃.
            2 -> {
                helper
                    ?.setText(
                        R.id.mTvCountsTemp,
                        "二次测温:" + item.temperature + "℃"
                    )
            }
            3 -> {
                helper
                    ?.setText(
                        R.id.mTvCountsTemp,
                        "三次测温:" + item.temperature + "℃"
                    )
            }
            4 -> {
                helper
                    ?.setText(
                        R.id.mTvCountsTemp,
                        "四次测温:" + item.temperature + "℃"
                    )
            }
            5 -> {
                helper
                    ?.setText(
                        R.id.mTvCountsTemp,
                        "五次测温:" + item.temperature + "℃"
                    )
            }
            6 -> {
                helper
                    ?.setText(
                        R.id.mTvCountsTemp,
                        "六次测温:" + item.temperature + "℃"
                    )
            }
            else -> helper?.setText(R.id.mTvCountsTemp, "")
        }
    }
}
