package com.dalnevia.parent.student.presenter.leave

import com.dalnevia.parent.core.mvp.BasePresenter

/** 请假: sends a leave request; loads the parent's account for its class teacher. */
class LeavePresenter(private val view: LeaveView) : BasePresenter() {

    fun submitLeave(startTime: Long, endTime: Long, duration: Float, leaveReason: String, leave: Int) {
        request(view, accountApi.applyLeave(startTime, endTime, duration, leaveReason, leave)) {
            view.leaveRequestSuccess()
        }
    }

    fun fetchUserInfo() {
        request(view, accountApi.getAccount(), showLoading = false) { data ->
            data?.let { view.obtainUserInfoSuccess(it) }
        }
    }
}
