package core.app.base.lib.account

import android.content.Context
import com.app.base.lib.AppContext
import com.dalnevia.parent.model.mine.Account
import com.google.gson.Gson
import config.AppSettings

/**
 * The logged-in parent: token, role and password state come from the login the app keeps in
 * AppSettings; the account details last loaded are kept here (and in preferences, so they survive
 * a restart). From login on, until the details are loaded, the account holds the logged-in parent's
 * id. Every accessor (getInstance, instance, session, get, getUser) is this one manager.
 */
object AccountManager {

    private const val PREFS = "account_manager"
    private const val KEY_ACCOUNT = "account"

    private val gson = Gson()
    private var cached: Account? = null
    private var loaded = false

    @JvmStatic
    fun getInstance(): AccountManager = this

    @JvmStatic
    fun instance(): AccountManager = this

    @JvmStatic
    fun session(): AccountManager = this

    @JvmStatic
    fun get(): AccountManager = this

    @JvmStatic
    fun getUser(): AccountManager = this

    private fun prefs() = AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @get:JvmName("accountValue")
    val account: Account?
        get() = getAccount()

    @Synchronized
    fun getAccount(): Account? {
        if (!loaded) {
            loaded = true
            cached = prefs().getString(KEY_ACCOUNT, null)?.let { gson.fromJson(it, Account::class.java) }
        }
        val parentId = AppSettings.getInstance().parentId
        if (isLoggedIn() && cached?.parentId != parentId) cached = Account().also { it.parentId = parentId }
        return cached
    }

    fun account(): Account? = getAccount()

    fun currentAccount(): Account? = getAccount()

    fun getCurrentAccount(): Account? = getAccount()

    fun getAccountInfo(): Account? = getAccount()

    /** Keeps the account details just loaded from the server. */
    @Synchronized
    fun saveAccount(account: Account?) {
        cached = account
        loaded = true
        prefs().edit().putString(KEY_ACCOUNT, account?.let { gson.toJson(it) }).apply()
    }

    fun isLoggedIn(): Boolean = !AppSettings.getInstance().parentToken.isNullOrEmpty()

    fun getToken(): String = AppSettings.getInstance().parentToken ?: ""

    fun saveToken(token: String) {
        AppSettings.getInstance().parentToken = token
    }

    /** 0 once the parent has set a password, otherwise the first-login state. */
    fun getStatus(): Int = AppSettings.getInstance().passwordTag

    @get:JvmName("roleValue")
    val role: String?
        get() = getRole()

    /** The parent's role (1 = a parent with a child in a class). */
    fun getRole(): String? = AppSettings.getInstance().parentRole.toString()

    /** Forgets the account details (the login stays). */
    fun clearStudentData() {
        saveAccount(null)
    }

    /** Forgets the account details and the login token. */
    fun clearAccount() {
        saveAccount(null)
        saveToken("")
    }

    fun clear() = clearAccount()

    fun logout() = clearAccount()
}
