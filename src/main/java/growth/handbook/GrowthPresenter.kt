/*
 * Presenter for the add-handbook screen; its model is a GrowthApiImpl.
 */
package growth.handbook

import app.mvp.BaseApiContract
import app.mvp.BaseController

class GrowthPresenter (view: GrowthView) : BaseController<GrowthView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return GrowthApiImpl()
    }
}
