package expert.teltarix

import app.mvp.BaseApiContract
import app.mvp.BaseController

class TeltaRixPresenter(view: TeltaRixFinishView) : BaseController<TeltaRixFinishView, BaseApiContract>(view) {

    /**
     * The fragment casts this model to TeltaRixFinishApi, so it must implement that interface.
     */
    override fun createModel(): BaseApiContract {
        return TeltaRixApiImpl()
    }
}
