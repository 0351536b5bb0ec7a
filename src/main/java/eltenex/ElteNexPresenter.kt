/*
 * Presenter for the QR code screen, with a PayQRCodeApiImpl as its model.
 */
package eltenex

import app.mvp.BaseApiContract
import app.mvp.BaseController

class ElteNexPresenter constructor(view: ElteNexView) :
    BaseController<ElteNexView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return PayQRCodeApiImpl()
    }
}
