/*
 * Presenter for the development index; createModel supplies a DevelopApiImpl as its model.
 */
package app.develop

import app.mvp.BaseController
import app.mvp.BaseApiContract

class DevelopIndexPresenter(view: DevelopIndexView) : BaseController<DevelopIndexView, BaseApiContract>(view) {
    override fun createModel() :BaseApiContract = DevelopApiImpl()
}
