/*
 * Builds the live-detail presenter; its model must implement LiveDetailApi because the fragment
 * casts it to that type.
 */
package expert.livedetail

import app.mvp.BaseApiContract
import app.mvp.BaseController

/**
 * LiveDetailPresenter 类
 */
class LiveDetailPresenter(view: LiveDetailView) : BaseController<LiveDetailView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract = LiveDetailApiImpl()
}
