/*
 * Hands the prefix response to the splash view. V falls back to the default splash image on
 * failure, and W shows the logo only when the response carries non-null data.
 */
package alverio

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.InstitutionPrefixInfoBean

class InstitutionPrefixCallback(
    private val presenter: InstitutionPrefixPresenter
) : androidx.activity.result.c_2<ApiResult<InstitutionPrefixInfoBean>>() {

    override fun V(e: Throwable, msg: String) {
        presenter.view.showDefaultLogo()
    }

    override fun W(response: kd.d<ApiResult<InstitutionPrefixInfoBean>>) {
        response.a.data?.let {
            presenter.view.showInstitutionLogo(it)
        }
    }
}
