/*
 * Presenter for login screens; its model is a new AccountApiImpl, which callers cast to
 * AccountApi.
 */
package app.login

import app.mvp.BaseApiContract
import app.mvp.BaseController

/**
 * 登录Presenter
 */
class LoginPresenter(view: LoginView) : BaseController<LoginView, BaseApiContract>(view) {
    
    override fun createModel(): BaseApiContract {
        return AccountApiImpl()
    }
}
