/*
 * Base for login screens. It gives each subclass a new LoginPresenter bound to itself, plus empty
 * login callbacks that subclasses may override.
 */
package login

import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import com.dalnevia.parent.model.mine.ParentLoginVo

abstract class BaseLoginFragment : BaseSwipeBackFragment(), LoginView {
    override fun createPresenter(): Presenter {
        return LoginPresenter(this)
    }

    override fun onLoginSuccess(vo: ParentLoginVo) {

    }

    override fun onLoginComplete() {
    }
}
