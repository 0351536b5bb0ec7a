/*
 * Pairs a BaseInfoView with BaseInfoApiImpl, which the createModel override supplies as the model.
 */
package app.baseinfo

import app.mvp.BaseApiContract
import app.mvp.BaseController

class BaseInfoPresenter(view: BaseInfoView) :
    BaseController<BaseInfoView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return BaseInfoApiImpl()
    }
}
