/*
 * Binds one temperature reading per row: a time-of-day string, a label saying which measurement it
 * was, and the temperature followed by a degree sign.
 */
package app.health

import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.ThermographyItemBean
import app.util.toDate
import app.adapter.SimpleAdapter
import w4.f_2

class ThermographyAdapter :
    SimpleAdapter(R.layout.stu_item_healthy_temperature, null) {

    override fun c(holder: f_2?, t: Any?) {
        // The formatted string puts the hour at index 11, so subSequence(11, 19) keeps just
        // HH:mm:ss; a null item or a null createTime gives a null time.
        val itemBean = t as ThermographyItemBean?
        val time = itemBean?.createTime?.toDate("yyyy-MM-dd HH:mm:ss")
            ?.subSequence(11, 19)
        // Only number 1 gets the fixed entry label, and every other value, null included, is
        // printed before a count label.
        when (itemBean?.number) {
            1 -> {
                holder?.f(
                    R.id.mTvSchoolStatus,
                    "入园体温:")
                holder?.f(R.id.mTvFirstTime, time)
                holder?.f(
                    R.id.mTvFirstWd,
                    "${itemBean?.temperature}℃"
                )
            }
            else -> {
                holder?.f(
                    R.id.mTvSchoolStatus,
                    itemBean?.number.toString() + "次测温:"
                )
                holder?.f(R.id.mTvFirstTime, time)
                holder?.f(
                    R.id.mTvFirstWd,
                    (itemBean?.temperature).toString() + "℃"
                )
            }
        }
    }
}
