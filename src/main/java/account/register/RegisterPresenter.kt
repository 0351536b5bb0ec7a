/*
 * Binds a RegisterView to a controller whose model is a new NetworkRegisterApi, created in
 * createModel.
 */
package account.register

import app.mvp.BaseApiContract
import app.mvp.BaseController

class RegisterPresenter(view: RegisterView) : BaseController<RegisterView, BaseApiContract>(view) {
    override fun createModel(): BaseApiContract {
        return NetworkRegisterApi()
    }
}
