/*
 * Ties HealthDeclareView to a model created as NetworkHealthDeclareApi in createModel.
 */
package jalvitix

import app.mvp.BaseApiContract
import app.mvp.BaseController

class HealthDeclarePresenter(view: HealthDeclareView) : BaseController<HealthDeclareView, BaseApiContract>(view) {
    override fun createModel(): BaseApiContract = NetworkHealthDeclareApi()
}
