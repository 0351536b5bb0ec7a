// Stand-in for Getui's PushManager (com.igexin.sdk): a local push service with no network. initialize() hands out a
// client id (kept in SharedPreferences) to the app's GTIntentService subclass (the one in the manifest, or the one
// given to registerPushIntentService); sendTransmitMessage() / sendNotification() deliver a payload to it the way the
// SDK does, by starting that service with the callback's intent.
package com.igexin.sdk

import android.content.Context
import android.content.pm.PackageManager
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import java.util.UUID

class PushManager private constructor() {

    private var logger: IUserLoggerInterface? = null
    private var intentService: Class<out GTIntentService>? = null
    private var clientId: String? = null
    private var pushOn = true

    fun initialize(context: Context) {
        val app = context.applicationContext ?: context
        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val cid = prefs.getString(KEY_CID, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString(KEY_CID, it).apply()
        }
        clientId = cid
        log("initialize, clientid = $cid")
        deliver(app, GTIntentService.ACTION_PID, android.os.Process.myPid())
        deliver(app, GTIntentService.ACTION_CLIENT_ID, cid)
        deliver(app, GTIntentService.ACTION_ONLINE, true)
    }

    fun setDebugLogger(context: Context, logger: IUserLoggerInterface?) {
        this.logger = logger
    }

    fun registerPushIntentService(context: Context, service: Class<out GTIntentService>) {
        intentService = service
    }

    fun getClientid(context: Context): String? = clientId

    fun turnOnPush(context: Context) {
        pushOn = true
    }

    fun turnOffPush(context: Context) {
        pushOn = false
    }

    fun isPushTurnedOn(context: Context): Boolean = pushOn

    /** Delivers a pass-through payload to the app's GTIntentService (onReceiveMessageData). */
    fun sendTransmitMessage(context: Context, payload: ByteArray): Boolean {
        if (!pushOn) return false
        val msg = GTTransmitMessage(UUID.randomUUID().toString(), UUID.randomUUID().toString(), null, payload)
        msg.clientId = clientId
        msg.pkgName = context.packageName
        log("receive payload, ${payload.size} bytes")
        return deliver(context, GTIntentService.ACTION_TRANSMIT, msg)
    }

    /** Delivers a notification event (arrived or clicked) to the app's GTIntentService. */
    fun sendNotification(context: Context, title: String?, content: String?, clicked: Boolean): Boolean {
        val msg = GTNotificationMessage(UUID.randomUUID().toString(), UUID.randomUUID().toString(), title, content)
        msg.clientId = clientId
        msg.pkgName = context.packageName
        val action = if (clicked) GTIntentService.ACTION_NOTIFICATION_CLICKED else GTIntentService.ACTION_NOTIFICATION_ARRIVED
        return deliver(context, action, msg)
    }

    private fun deliver(context: Context, action: Int, value: java.io.Serializable?): Boolean {
        val service = intentService ?: findIntentService(context) ?: run {
            log("no GTIntentService registered")
            return false
        }
        intentService = service
        context.startService(GTIntentService.intentFor(context, service, action, value))
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun findIntentService(context: Context): Class<out GTIntentService>? {
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SERVICES)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        for (service in info.services ?: return null) {
            val cls = try {
                Class.forName(service.name)
            } catch (e: ClassNotFoundException) {
                continue
            }
            if (GTIntentService::class.java.isAssignableFrom(cls)) return cls as Class<out GTIntentService>
        }
        return null
    }

    private fun log(message: String) {
        logger?.log(message)
    }

    companion object {
        private const val PREFS = "gt_push_stand_in"
        private const val KEY_CID = "client_id"
        private val instance = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }
}
