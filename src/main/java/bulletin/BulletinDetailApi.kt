/*
 * Model contract that fetches one bulletin detail, keyed by insId and extraId.
 */
package bulletin

import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.BulletinDetail
import kd.d
import app.mvp.BaseApiContract

/**
 * 公告详情
 */
interface BulletinDetailApi : BaseApiContract {
    fun getBulletinDetail(insId: Long, extraId: Int): b_2<d<ApiResult<BulletinDetail>>>
}
