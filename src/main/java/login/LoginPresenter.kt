/*
 * Presenter that connects LoginView to LoginApiImpl. Each method takes a model stream, ends it at
 * the view's ON_DESTROY through the lifecycle subject, applies RxSchedulers, and subscribes an
 * observer that calls back into the view. login feeds LoginObserver, bindBaby feeds
 * BindBabyObserver, and loginWithPassword uses an inline observer.
 */
package login

import androidx.lifecycle.Lifecycle
import app.mvp.BaseController
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.model.mine.ParentLoginVo
import mapper.ResponseMapper
import app.network.Response
import app.util.RxSchedulers

class LoginPresenter(view: LoginView) : BaseController<LoginView, LoginApi>(view) {
    override fun createModel(): LoginApi {
        return LoginApiImpl()
    }

    //密码登录
    fun loginWithPassword(account: String, password: String) {
        // Only this path maps through ResponseMapper.mapData. Its success calls onLoginComplete
        // rather than onLoginSuccess, so no session save or bind happens.
        RxSchedulers.applySchedulers(
            model.loginByPassword(account, password)
                .g(ResponseMapper.mapData)
                .e(view.getLifecycleSubject().c(Lifecycle.Event.ON_DESTROY))
        ).c(object : ViewObserver<ApiResult<ParentLoginVo>>(view) {
            override fun onSuccess(response: Response<ApiResult<ParentLoginVo>>) {
                this@LoginPresenter.view.onLoginComplete()
            }

            override fun onFailure(e: Throwable, msg: String) {
                this@LoginPresenter.view.showMessage(msg)
            }
        })
    }

    //账号登录，成功后保存密码
    fun login(username: String, pwd: String) {
        RxSchedulers.applySchedulers(
            model.loginByCode(username, pwd)
                .e(view.getLifecycleSubject().c(Lifecycle.Event.ON_DESTROY))
        ).c(LoginObserver(pwd, this, view))
    }

    //绑定校区，班级，宝贝
    fun bindBaby(vo: WelvaLixVo) {
        RxSchedulers.applySchedulers(
            model.bindBaby(vo)
                .e(view.getLifecycleSubject().c(Lifecycle.Event.ON_DESTROY))
        ).c(BindBabyObserver(this, view))
    }
}
