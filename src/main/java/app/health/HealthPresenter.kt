/*
 * Controller for a HealthView whose model, returned by createModel, is a new HealthApiImpl.
 */
package app.health

import app.mvp.BaseApiContract
import app.mvp.BaseController

class HealthPresenter(view: HealthView) : BaseController<HealthView, BaseApiContract>(view) {
    override fun createModel(): BaseApiContract {
        return HealthApiImpl()
    }
}
