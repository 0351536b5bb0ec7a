package app.baseinfo

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.BaseInfo

/**
 * Screen contract for loading and saving one BaseInfo.
 */
interface BaseInfoView:ViewContract<Any> {

    fun showBaseInfo(baseInfo: BaseInfo)

    fun onSaveSuccess()

    /** Shows the loading dialog while the info loads. */
    fun showLoading() {
        (this as? app.ui.BaseFragment)?.showLoading(true)
    }
}
