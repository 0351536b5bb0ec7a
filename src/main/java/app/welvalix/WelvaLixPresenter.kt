package app.welvalix

import app.mvp.BaseApiContract
import app.mvp.BaseController

/**
 * Binds the institution-baby view to WelvaLixApiImpl as its model.
 */
class WelvaLixPresenter(view: WelvaLixView) : BaseController<WelvaLixView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract = WelvaLixApiImpl()

}
