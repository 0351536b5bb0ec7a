/*
 * Contract that the detail fragment implements to receive a loaded clock record.
 */
package app.clockinfo

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.ClockInfoDetailBean

interface ClockInfoView : ViewContract<Any> {
    fun showClockInfo(bean: ClockInfoDetailBean)
}
