package core.parent.shared.student.revise

import com.dalnevia.parent.core.mvp.MvpView

/** 修改密码页 */
interface RevisePasswordView : MvpView<Any> {
    /** The old password is right. */
    fun checkPasswordSuccess(data: Any)

    fun revisePasswordSuccess(data: Any)
}
