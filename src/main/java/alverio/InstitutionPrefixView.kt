/*
 * Callbacks that SplashFragment implements so InstitutionPrefixCallback can set the logo or
 * restore the default.
 */
package alverio

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.InstitutionPrefixInfoBean

interface InstitutionPrefixView : ViewContract<Any> {
    fun showInstitutionLogo(bean: InstitutionPrefixInfoBean)
    fun showDefaultLogo()
}
