/*
 * StudentInfoPresenter calls this after saving the new head URL on the account.
 */
package com.parentapp.core.student.info

import com.dalnevia.parent.core.mvp.MvpView

/** 学生信息页 */
interface StudentInfoView : MvpView<Any> {
    fun updateStudentHeadUrlSuccess()
}
