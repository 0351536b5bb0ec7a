/*
 * View contract adding the callback run after a declaration is submitted.
 */
package jalvitix

import app.mvp.ViewContract

interface HealthDeclareView : ViewContract<Any> {

    fun onSubmitSuccess()
}
