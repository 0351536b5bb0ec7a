/*
 * Callbacks the observers use to report registration, baby binding and code-sending results.
 */
package account.register

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.ParentLoginVo

interface RegisterView : ViewContract<Any> {
    open fun onLoginSuccess(loginVo: ParentLoginVo)

    open fun onBabyBound()

    open fun onCodeSent()
}
