/*
 * Binds a RenewNoticeView to a RenewNoticeRemote model, which the fragment casts to
 * RenewNoticeModel.
 */
package app.renew

import app.mvp.BaseApiContract
import app.mvp.BaseController

class RenewNoticePresenter(view: RenewNoticeView) : BaseController<RenewNoticeView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return RenewNoticeRemote()
    }
}
