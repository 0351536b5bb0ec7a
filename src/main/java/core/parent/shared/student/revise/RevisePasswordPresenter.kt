/*
 * Each step sends one request through BasePresenter.request and passes its answer to the matching
 * view callback.
 */
package core.parent.shared.student.revise

import com.dalnevia.parent.core.mvp.BasePresenter

/** 修改密码: checks the old password (type 1), then sets the new one (type 2). */
class RevisePasswordPresenter(private val view: RevisePasswordView) : BasePresenter() {

    fun checkPassword(type: Int, oldPassword: String) {
        // An empty answer still counts as success, because null is passed on as Unit.
        request(view, accountApi.updateAvatar(type, oldPassword)) { data ->
            view.checkPasswordSuccess(data ?: Unit)
        }
    }

    fun revisePassword(type: Int, oldPassword: String, newPassword: String, confirmPassword: String) {
        // The same null-to-Unit rule applies as in the check.
        request(view, accountApi.updateProfile(type, oldPassword, newPassword, confirmPassword)) { data ->
            view.revisePasswordSuccess(data ?: Unit)
        }
    }
}
