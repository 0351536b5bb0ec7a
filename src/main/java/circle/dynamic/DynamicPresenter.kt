/*
 * Binds a DynamicView to a DynamicRemoteSource, which createModel returns as its DynamicApi model.
 */
package circle.dynamic

import app.mvp.BaseApiContract
import app.mvp.BaseController

class DynamicPresenter(aview : DynamicView) : BaseController<DynamicView, DynamicApi>(aview) {


    override fun createModel(): DynamicApi {
        return DynamicRemoteSource()

    }

}
