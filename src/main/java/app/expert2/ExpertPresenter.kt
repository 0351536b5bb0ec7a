package app.expert2

import app.mvp.BaseController

class ExpertPresenter(view: ExpertListView) : BaseController<ExpertListView>(view) {
    /**
     * Each presenter gets its own ExpertServiceImpl as its model.
     */
    override fun createModel(): ExpertService {
        return ExpertServiceImpl()
    }
}
