/*
 * Presenter for the change-phone screen whose model is always a new ChangePhoneApiImpl.
 */
package account.phone

import app.mvp.BaseController

class ChangePhonePresenter(view: ChangePhoneView) : BaseController<ChangePhoneView, ChangePhoneApi>(view) {

    override fun createModel(): ChangePhoneApi {
        return ChangePhoneApiImpl()
    }
}
