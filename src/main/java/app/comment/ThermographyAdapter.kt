/*
 * Binds temperature readings into the daily-health list row, filling its single mTvCountsTemp text
 * with an ordinal label, the reading and a degree sign.
 */
package app.comment

import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.ThermographyItemBean

import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder

internal class ThermographyAdapter() : BaseAdapter<ThermographyItemBean?>(R.layout.stu_fragment_item_daily_health, null) {
    override fun convert(holder: BaseViewHolder?, item: ThermographyItemBean?) {
        // Only readings numbered 2 to 6 get a label; a null item or any other number clears the
        // text.
        when (item?.number) {
            // The text is the prefix, the temperature as converted to text, then ℃; number 3 with
            // temperature 36.5 reads 三次测温:36.5℃. A null holder makes every branch do nothing.
            2 -> holder?.setText(R.id.mTvCountsTemp, "二次测温:" + item.temperature + '℃')
            3 -> holder?.setText(R.id.mTvCountsTemp, "三次测温:" + item.temperature + '℃')
            4 -> holder?.setText(R.id.mTvCountsTemp, "四次测温:" + item.temperature + '℃')
            5 -> holder?.setText(R.id.mTvCountsTemp, "五次测温:" + item.temperature + '℃')
            6 -> holder?.setText(R.id.mTvCountsTemp, "六次测温:" + item.temperature + '℃')
            else -> holder?.setText(R.id.mTvCountsTemp, "")
        }

    }
}
