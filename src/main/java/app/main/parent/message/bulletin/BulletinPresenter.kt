/*
 * Loads one page of bulletins for the institution that is current at call time and hands it to the
 * view.
 */
package app.main.parent.message.bulletin

import com.dalnevia.parent.core.mvp.BasePresenter
import config.AppSettings

/** 公告列表: the bulletins of the current institution, page by page. */
class BulletinPresenter(private val view: BulletinView) : BasePresenter() {

    fun getBulletinList(pageNo: Int, pageSize: Int, isRefresh: Boolean) {
        val insId = AppSettings.getInstance().currentInsId
        // The loading indicator shows only on refresh, and a null page arrives as an empty list.
        request(view, messageApi.getBulletins(insId, pageNo, pageSize), showLoading = isRefresh) { data ->
            view.obtainBulletinListSuccess(data ?: emptyList(), isRefresh)
        }
    }
}
