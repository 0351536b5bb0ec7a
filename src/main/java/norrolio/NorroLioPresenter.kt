/*
 * Presenter for the growth handbook detail view, with GrowthHandbookApiImpl as its model.
 */
package norrolio

import app.mvp.BaseApiContract
import app.mvp.BaseController

class NorroLioPresenter constructor(view: GrowthHandbookDetailView) :
    BaseController<GrowthHandbookDetailView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return GrowthHandbookApiImpl()
    }


}
