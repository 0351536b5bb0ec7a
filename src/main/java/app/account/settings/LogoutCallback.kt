/*
 * Maps a logout request's result to the view: success calls onLogoutSuccess and any error calls
 * onLogoutFailed, both on presenter.view cast to AccountSettingView.
 */
package app.account.settings

import app.network.Response
import app.ui.ViewObserver

internal class LogoutCallback(
    private val presenter: AccountSettingPresenter,
    view: AccountSettingView,
) : ViewObserver<Any>(view) {

    override fun onSuccess(response: Response<Any>) {
        (presenter.view as AccountSettingView).onLogoutSuccess()
    }

    override fun onError(e: Throwable, msg: String) {
        (presenter.view as AccountSettingView).onLogoutFailed()
    }
}
