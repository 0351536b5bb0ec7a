/*
 * Pairs a ClockInfoView with a new ClockInfoModel, which the fragment reads back as its API.
 */
package app.clockinfo

import app.mvp.BaseApiContract
import app.mvp.BaseController

//Presenter combine Api and View
class ClockInfoPresenter(view: ClockInfoView) : BaseController<ClockInfoView, BaseApiContract>(view) {
    override fun createModel(): BaseApiContract = ClockInfoModel()
}
