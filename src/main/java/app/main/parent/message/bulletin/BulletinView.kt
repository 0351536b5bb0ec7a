package app.main.parent.message.bulletin

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.message.BulletinInfo

/** 公告列表页 */
interface BulletinView : MvpView<Any> {
    /** One page of bulletins; [isRefresh] is true for the first page. */
    fun obtainBulletinListSuccess(bulletinList: List<BulletinInfo>, isRefresh: Boolean)
}
