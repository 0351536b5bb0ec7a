package app

import app.account.settings.AccountSettingFragment

/**
 * Confirm action of a dialog shown by a screen. Kind 5 (account settings, after the password was
 * changed): log out locally so the user signs in again.
 */
class FragmentDialogAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as AccountSettingFragment).onLogoutSuccess()
        }
    }
}
