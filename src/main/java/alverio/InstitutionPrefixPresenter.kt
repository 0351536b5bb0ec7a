/*
 * Pairs the splash view with an InstitutionPrefixApiImpl model, which SplashFragment casts back to
 * InstitutionPrefixApi.
 */
package alverio

import app.mvp.BaseApiContract
import app.mvp.BaseController

class InstitutionPrefixPresenter(view: InstitutionPrefixView) : BaseController<InstitutionPrefixView, BaseApiContract>(view) {
    override fun createModel(): BaseApiContract = InstitutionPrefixApiImpl()
}
