/*
 * Presenter for the expert detail; createModel supplies an ExpertDetailApiImpl as its model.
 */
package app.expert

import app.mvp.BaseController
import app.mvp.BaseApiContract

class ExpertDetailPresenter(view: ExpertDetailView) : BaseController<ExpertDetailView, BaseApiContract>(view) {
    override fun createModel() :BaseApiContract = ExpertDetailApiImpl()
}
