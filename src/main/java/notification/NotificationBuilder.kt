package notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

/**
 * Collects the parts of one notification on [channelId]; [notification] carries the icon and
 * ticker text, [build] puts it all together.
 */
class NotificationBuilder(private val context: Context, private val channelId: String) {

    @JvmField val notification = Notification()
    var contentIntent: PendingIntent? = null
    var color = 0
    var category: String? = null
    var priority = 0
    var visibility = 0
    var progressMax = 0
    var progress = 0
    var indeterminate = false
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    private var flags = 0

    /** Turns a Notification flag bit (e.g. 2 = ongoing) on or off. */
    fun setFlag(mask: Int, value: Boolean) {
        flags = if (value) flags or mask else flags and mask.inv()
    }

    @Suppress("DEPRECATION")
    fun build(): Notification {
        val builder = Notification.Builder(context, channelId)
            .setSmallIcon(notification.icon)
            .setTicker(notification.tickerText)
            .setContentIntent(contentIntent)
            .setColor(color)
            .setCategory(category)
            .setPriority(priority)
            .setVisibility(visibility)
            .setProgress(progressMax, progress, indeterminate)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
        val built = builder.build()
        built.flags = (built.flags and (Notification.FLAG_ONGOING_EVENT or Notification.FLAG_AUTO_CANCEL).inv()) or flags
        return built
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /** Cuts texts longer than a notification may carry. */
        @JvmStatic
        fun limitLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}
