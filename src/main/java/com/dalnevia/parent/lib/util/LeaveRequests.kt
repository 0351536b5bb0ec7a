package com.dalnevia.parent.lib.util

import android.text.Editable
import com.hjq.toast.ToastUtils

/** Checks of the leave request before it is sent. */
object LeaveRequests {
    /**
     * Runs [block] with the request once both times are chosen (not -1) and the end is after the
     * start; otherwise says what is wrong.
     */
    @JvmStatic
    fun submit(startTime: Long, endTime: Long, duration: Float, reason: Editable?, leaveType: Int,
               block: (Long, Long, Float, String, Int) -> Unit) {
        when {
            startTime == -1L || endTime == -1L -> ToastUtils.show("请选择开始时间和结束时间")
            endTime <= startTime -> ToastUtils.show("结束时间必须晚于开始时间")
            else -> block(startTime, endTime, duration, reason?.toString() ?: "", leaveType)
        }
    }
}
