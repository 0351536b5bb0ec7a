package app.kit.lib.common.session

import com.dalnevia.parent.common.event.BaseEvent
import core.app.base.lib.account.AccountManager
import org.greenrobot.eventbus.EventBus

/**
 * The account's life on the event bus: screens register for BaseEvents, and login, logout and
 * account changes are announced to them (3 login success, 2 log in again, 5 logged out, 7 account
 * changed, 12 check the version).
 */
object AccountSession {

    const val EVENT_RELOGIN = 2
    const val EVENT_LOGIN_SUCCESS = 3
    const val EVENT_LOGOUT = 5
    const val EVENT_USER_INFO = 7
    const val EVENT_CHECK_VERSION = 12

    @JvmStatic
    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
    }

    @JvmStatic
    fun removeEvent(event: BaseEvent) {
        EventBus.getDefault().removeStickyEvent(event)
    }

    private fun post(type: Int) {
        EventBus.getDefault().post(BaseEvent(type))
    }

    /** Logged in: the screens move on to the home page. */
    @JvmStatic
    fun start() = post(EVENT_LOGIN_SUCCESS)

    @JvmStatic
    fun navigateToHome() = post(EVENT_LOGIN_SUCCESS)

    /** The stored account is no longer valid (phone number changed): log in again. */
    @JvmStatic
    fun clear() {
        AccountManager.clearAccount()
        post(EVENT_RELOGIN)
    }

    /** The account changed on the server: screens reload it. */
    @JvmStatic
    fun refreshAccount() = post(EVENT_USER_INFO)

    @JvmStatic
    fun logout() {
        AccountManager.clearAccount()
        post(EVENT_LOGOUT)
    }

    /** The password was reset: the session ends and the user logs in again. */
    @JvmStatic
    fun distributionsSession() {
        AccountManager.clearAccount()
        post(EVENT_RELOGIN)
    }

    @JvmStatic
    fun clearToken() {
        AccountManager.saveToken("")
        post(EVENT_RELOGIN)
    }

    /** Asks the screens to check for a new app version. */
    @JvmStatic
    fun clearCache() = post(EVENT_CHECK_VERSION)
}
