/*
 * Declares the model call that fetches one page of bulletins for an insId, given a page number and
 * page size.
 */
package app.bulletin

import app.mvp.BaseApiContract
import app.network.Response
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.BulletinInfo

interface BulletinApi : BaseApiContract {

    //公告通知信息列表
    fun fetchBulletins(insId: Long, page: Int, limit: Int): b_2<Response<ApiResult<List<BulletinInfo>>>>

}
