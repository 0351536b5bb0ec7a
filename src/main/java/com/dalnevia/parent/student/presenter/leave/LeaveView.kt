/*
 * Callbacks of LeavePresenter: the leave request succeeded, and the loaded non-null account.
 */
package com.dalnevia.parent.student.presenter.leave

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.Account

/** 请假页 */
interface LeaveView : MvpView<Any> {
    fun leaveRequestSuccess()
    fun obtainUserInfoSuccess(account: Account)
}
