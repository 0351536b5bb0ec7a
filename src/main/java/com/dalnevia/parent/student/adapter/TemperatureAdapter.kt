/*
 * Binds ThermographyItemBean rows of stu_item_healthy_temperature. Each row gets a status label,
 * the time-of-day part of createTime and the temperature with a degree sign. Number 1 gets the
 * fixed 入园体温 label. Any other number, or a null item, is labelled with its number instead.
 */
package com.dalnevia.parent.student.adapter

import com.dalnevia.parent.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.ThermographyItemBean
import app.util.formatTime

/**
 * Description:<首页-入园体温测试><br>
 */
class TemperatureAdapter :
    BaseQuickAdapter<ThermographyItemBean?, BaseViewHolder?>(R.layout.stu_item_healthy_temperature) {

    override fun p(
        helper: BaseViewHolder?, item: ThermographyItemBean?,
    ) {
        if (helper == null) {
            return
        }
        when (item?.number) {
            // item is non-null here. subSequence(10, 19) keeps characters 10 to 18 of yyyy-MM-dd
            // HH:mm:ss, which is the time with the separating space in front, e.g. " 08:15:30".
            1 -> {
                helper
                    ?.setText(
                        R.id.mTvSchoolStatus,
                        "入园体温:"
                    )
                    ?.setText(
                        R.id.mTvFirstTime,
                        item.createTime.formatTime("yyyy-MM-dd HH:mm:ss").subSequence(10,19)
                    )
                    ?.setText(
                        R.id.mTvFirstWd,
                        item.temperature.toString() + "℃"
                    )
            }
            else -> {
                // A null item produces "null次测温:" and "null℃". createTime (ms) is printed as
                // yyyy-MM-dd HH:mm:ss and sliced at 10..19, which keeps the time of day.
                helper
                    ?.setText(
                        R.id.mTvSchoolStatus,
                        "${item?.number}次测温:"
                    )
                    ?.setText(
                        R.id.mTvFirstTime,
                        item?.createTime?.formatTime("yyyy-MM-dd HH:mm:ss")?.subSequence(10,19)
                    )
                    ?.setText(
                        R.id.mTvFirstWd,
                        "${item?.temperature}℃"
                    )
            }
        }
    }
}
