/*
 * Exposes persisted flags, login data and the currently selected institution, campus, class and
 * baby as properties, each delegated to one key of a single private SharedPreferences file through
 * booleanPref, longPref, stringPref or intPref. Only the four first-time and SMS flags give
 * explicit defaults. One instance is built lazily from the Context stored under "application" in
 * AppConfigurator, so that entry must be set before the first getInstance call.
 */
package config

import android.content.Context
import app.config.AppConfig

class AppSettings private constructor(context: Context) {

    /**
     * MODE_PRIVATE keeps the file readable only by this app; every property below reads and writes
     * through it.
     */
    private val sharedPreferences = context.getSharedPreferences("yuyateacher", Context.MODE_PRIVATE)

    init {
        AppConfig.encryptKey = "ENCRYPT_KEY_HERE"
    }

    //是否第一次显示隐私政策
    var showServiceAgreement by sharedPreferences.booleanPref("showServiceAgreement", true)
    //是否同意政策
    var isAgreeServiceAgreement by sharedPreferences.booleanPref("isAgreeServiceAgreement", false)
    //是否第一次获取手机状态权限
    var showPermissionPhoneStateExplain by sharedPreferences.booleanPref("showPermissionPhoneStateExplain", true)
    //是否第一次获取媒体存储权限
    var showPermissionMediaExplain by sharedPreferences.booleanPref("showPermissionMediaExplain", true)
    // 登录信息
    var parentId by sharedPreferences.longPref("parentId")
    /**
     * Login fields are grouped with parentId; they are stored under keys equal to their property
     * names, so renaming a property without keeping its key loses the saved value.
     */
    var parentUserName by sharedPreferences.stringPref("parentUserName")
    var parentToken by sharedPreferences.stringPref("parentToken")
    var parentRole by sharedPreferences.intPref("parentRole")
    var passwordTag by sharedPreferences.intPref("passwordTag")
    var mobileCID by sharedPreferences.stringPref("mobileCID")
    var firstLoginPassword by sharedPreferences.stringPref("firstLoginPassword")
    // is update name
    var update by sharedPreferences.stringPref("isUpdate")
    var welvaLixCount by sharedPreferences.intPref("welvaLixCount")
    // 当前机构信息
    var currentInsId by sharedPreferences.longPref("currentInsId")
    var currentInsName by sharedPreferences.stringPref("currentInsName")
    var currentCampusId by sharedPreferences.longPref("currentCampusId")
    var currentCampusName by sharedPreferences.stringPref("currentCampusName")
    var currentClazzId by sharedPreferences.longPref("currentClazzId")
    var currentClazzName by sharedPreferences.stringPref("currentClazzName")
    var currentBabyId by sharedPreferences.longPref("currentBabyId")
    var currentBabyRealName by sharedPreferences.stringPref("currentBabyRealName")
    var currentBabyNickName by sharedPreferences.stringPref("currentBabyNickName")
    var currentBabyStatus by sharedPreferences.intPref("currentBabyStatus")
    // 是否开放短信注册 (off shows sms_register_warning instead)
    var smsRegisterEnabled by sharedPreferences.booleanPref("smsRegisterEnabled", true)

    /**
     * Plain accessor for Java-style callers; reads the same preference as smsRegisterEnabled.
     */
    fun isSmsRegisterEnabled(): Boolean = smsRegisterEnabled


    companion object {
        private lateinit var sInstance: AppSettings

        /** The shared settings, read as a property. */
        val instance: AppSettings
            /**
             * Without the JvmName, this getter would compile to getInstance() and clash with the
             * function below on the JVM.
             */
            @JvmName("instanceValue") get() = getInstance()

        fun getInstance(): AppSettings {
            // First check skips the lock once built; the second one inside synchronized stops two
            // threads that both passed the first check from each constructing an instance.
            if (!Companion::sInstance.isInitialized) {
                synchronized(this) {
                    if (!Companion::sInstance.isInitialized) {
                        // Fails with NullPointerException if "application" was never put, or
                        // ClassCastException if its value is not a Context.
                        sInstance = AppSettings(AppConfigurator.configurator.getConfigValue("application") as Context)
                    }
                }
            }
            return sInstance
        }
    }
}
