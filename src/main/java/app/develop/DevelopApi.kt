/*
 * Declares the one model call the development-index screen uses to load its data.
 */
package app.develop

import com.dalnevia.parent.model.ApiResult
import app.mvp.BaseApiContract

interface DevelopApi : BaseApiContract {
    fun fetchDevelopIndex(): cl.b_2<kd.d<ApiResult<Any>>>
}
