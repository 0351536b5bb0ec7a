package app.health

import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DailyLifeDataResponseDTO
import com.dalnevia.parent.model.mine.SelectHealthyBean
import kd.d
import app.mvp.BaseApiContract

/**
 * Each call takes a student id and returns a wrapped ApiResult stream.
 */
interface HealthApi : BaseApiContract {
    fun fetchSelectHealthy(studentId: String?): b_2<d<ApiResult<SelectHealthyBean>>>
    fun fetchDailyLife(studentId: String?): b_2<d<ApiResult<DailyLifeDataResponseDTO>>>
}
