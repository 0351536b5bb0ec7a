/*
 * Binds RecruitQrcodeView to a RecruitQrcodeApiImpl model, which callers cast to RecruitQrcodeApi
 * to fetch.
 */
package app.recruit

import app.mvp.BaseApiContract
import app.mvp.BaseController

class RecruitQrcodePresenter(view: RecruitQrcodeView) : BaseController<RecruitQrcodeView, BaseApiContract>(view) {
    override fun createModel(): BaseApiContract = RecruitQrcodeApiImpl()
}
