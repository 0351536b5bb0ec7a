/*
 * Creates a DynamicModelImpl as its model. Callers cast that model to DynamicModel before making
 * requests.
 */
package app.circle.dynamic

import app.mvp.BaseApiContract
import app.mvp.BaseController

class DynamicPresenter(mainView: DynamicView) : BaseController<DynamicView, BaseApiContract>(mainView) {
  override fun createModel(): BaseApiContract = DynamicModelImpl()
}
