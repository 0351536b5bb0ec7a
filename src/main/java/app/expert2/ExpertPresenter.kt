/*
 * Binds an ExpertListView to an ExpertServiceImpl model created through createModel.
 */
package app.expert2

import app.mvp.BaseController
import app.mvp.BaseApiContract

class ExpertPresenter(view: ExpertListView) : BaseController<ExpertListView, ExpertService>(view) {
    override fun createModel(): ExpertService {
        return ExpertServiceImpl()
    }
}
