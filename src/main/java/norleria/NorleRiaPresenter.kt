package norleria

import app.mvp.BaseApiContract
import app.mvp.BaseController

class NorleRiaPresenter(view: NorleRiaView) : BaseController<NorleRiaView, BaseApiContract>(view) {
    /**
     * Each presenter builds its own model; the fragment casts it back to NorleRiaApi.
     */
    override fun createModel(): BaseApiContract = NorleRiaApiImpl()
}
