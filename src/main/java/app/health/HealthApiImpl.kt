/*
 * Serves both health queries the same way: each call gets an INetworkApi from
 * ApkInstaller.navigate with a fixed path and forwards the student id, with null replaced by an
 * empty string.
 */
package app.health

import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DailyLifeDataResponseDTO
import com.dalnevia.parent.model.mine.SelectHealthyBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller
import kd.d
import app.mvp.DefaultModel

class HealthApiImpl() : DefaultModel(), HealthApi {
    override fun fetchSelectHealthy(studentId: String?): b_2<d<ApiResult<SelectHealthyBean>>> {
        val networkApi: INetworkApi = ApkInstaller.navigate("/network/NetworkApi") as INetworkApi
        // Generics are erased at runtime, so this cast checks only that the result is a b_2, not
        // its element type.
        @Suppress("UNCHECKED_CAST")
        return networkApi.getHealthySelection(studentId ?: "") as b_2<d<ApiResult<SelectHealthyBean>>>
    }

    override fun fetchDailyLife(studentId: String?): b_2<d<ApiResult<DailyLifeDataResponseDTO>>> {
        val networkApi: INetworkApi = ApkInstaller.navigate("/network/NetworkApi") as INetworkApi
        @Suppress("UNCHECKED_CAST")
        return networkApi.getDailyLifeData(studentId ?: "") as b_2<d<ApiResult<DailyLifeDataResponseDTO>>>
    }
}
