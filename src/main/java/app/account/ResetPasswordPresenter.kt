/*
 * Presenter for the reset screen whose model is an AccountApiImpl, which callers cast to
 * AccountApi.
 */
package app.account

import app.mvp.BaseApiContract
import app.mvp.BaseController

class ResetPasswordPresenter(view: ResetPasswordView) : BaseController<ResetPasswordView, BaseApiContract>(view) {
    override fun createModel(): BaseApiContract {
        return AccountApiImpl()
    }
}
