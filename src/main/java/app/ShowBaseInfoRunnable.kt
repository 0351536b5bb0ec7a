package app

import app.baseinfo.BaseInfoPresenter
import app.baseinfo.BaseInfoView
import app.network.Response
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.BaseInfo

/**
 * Hands the loaded base info to its screen; an answer without data shows its message.
 */
class ShowBaseInfoRunnable(
    private val response: Response<ApiResult<BaseInfo>>,
    private val presenter: BaseInfoPresenter
) : Runnable {
    override fun run() {
        val view = presenter.view as BaseInfoView
        val result = response.body
        val info = result?.data
        if (info == null) {
            view.showMessage(result?.msg ?: "")
        } else {
            view.showBaseInfo(info)
        }
    }
}
