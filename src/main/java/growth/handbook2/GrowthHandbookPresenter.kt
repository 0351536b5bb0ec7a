/*
 * Connects the growth-handbook view to a controller whose model is a GrowthHandbookModel.
 */
package growth.handbook2

import app.mvp.BaseApiContract
import app.mvp.BaseController

class GrowthHandbookPresenter(view : GrowthHandbookView) : BaseController<GrowthHandbookView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return GrowthHandbookModel()
    }

}
