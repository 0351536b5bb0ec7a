/*
 * Gives every login screen a new LoginPresenter on itself and makes onSmsSent a no-op.
 */
package app.login

import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment

/**
 * 登录Fragment基类
 */
abstract class BaseLoginFragment : BaseSwipeBackFragment(), LoginView {
    
    override fun createPresenter(): Presenter {
        return LoginPresenter(this)
    }
    
    override fun onSmsSent() {
        // 默认空实现，子类可以重写
    }
}
