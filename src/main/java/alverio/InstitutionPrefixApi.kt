/*
 * Model contract that SplashFragment casts its presenter's model to when it requests the
 * institution prefix observable.
 */
package alverio

import app.mvp.BaseApiContract
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.InstitutionPrefixInfoBean

interface InstitutionPrefixApi : BaseApiContract {
    fun fetchInstitutionPrefix(): Observable<kd.d<ApiResult<InstitutionPrefixInfoBean>>>
}
