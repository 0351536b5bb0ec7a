package com.common.lib.base.prefs

import config.AppSettings

/** Whether the service agreement and the permission explanation are still to be shown. */
object PrivacySettings {
    @JvmStatic
    fun getInstance(): PrivacySettings = this

    fun isShowServiceAgreement(): Boolean = AppSettings.getInstance().showServiceAgreement

    fun setShowServiceAgreement(show: Boolean) {
        AppSettings.getInstance().showServiceAgreement = show
        if (!show) AppSettings.getInstance().isAgreeServiceAgreement = true
    }

    /** The explanation covers the storage and the phone-state permissions. */
    fun isShowPermissionExplain(): Boolean =
        AppSettings.getInstance().showPermissionMediaExplain || AppSettings.getInstance().showPermissionPhoneStateExplain

    fun setShowPermissionExplain(show: Boolean) {
        AppSettings.getInstance().showPermissionMediaExplain = show
        AppSettings.getInstance().showPermissionPhoneStateExplain = show
    }
}
