package update

import android.app.NotificationManager
import android.app.Service
import android.content.Context

/** The download notification of the app update service (notification id 3). */
class UpdateNotifierImpl {

    var context: Context? = null
    lateinit var notificationManager: NotificationManager
    var iconRes = 0
    /** Non-zero while the notification holds the service in the foreground. */
    var foregroundState = 0

    val service: Service get() = context as Service

    /** Removes the notification. */
    fun cancel() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /** Removes the notification and lets the service leave the foreground. */
    @Suppress("DEPRECATION")
    fun dismiss() {
        if (foregroundState != 0) {
            service.stopForeground(true)
            foregroundState = 0
        }
        cancel()
    }

    companion object {
        const val NOTIFICATION_ID = 3
    }
}
