/*
 * Reacts to APK download events for AppUpdateService: it tracks progress in service.downloadState,
 * shows a progress notification and installs the file on success. downloadState holds a percentage
 * while downloading and is set to -1 once the download ends, whether it succeeded or failed.
 */
package app.update

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.ui.service.AppUpdateService
import download.FileDownloadCallback
import app.function.ApkInstaller
import java.io.File
import listener.ErrorReporter
import app.util.LogUtils
import network.Progress
import app.network.Response
import notification.NotificationBuilder
import request.Request

class ApkDownloadCallback constructor(
        @JvmField val service: AppUpdateService, context: Context
) : FileDownloadCallback(context) {
    override fun onSuccess(progress: Response<File?>?) {
        // A null response is ignored and leaves downloadState unchanged; a null body skips
        // installation but still resets the state.
        progress?.let {
            service.apkFile = progress.body
            service.apkFile?.let { ApkInstaller.installApk(service, it) }
            service.downloadState = -1
        }
    }

    override fun onError(progress: Response<File?>) {
        // On failure the progress notification is cancelled as well as reported, and a toast is
        // shown.
        ErrorReporter.report(progress.exception)
        service.downloadState = -1
        service.notifier.cancel()
        ToastUtils.show("出现错误")
    }

    override fun onStart(request: Request<File,
            out Request<Any,
                    Request<*, *>>>) {
        ToastUtils.show("开始下载,下载结束后会自动安装,请稍等!")
    }

    override fun onProgress(progress: Progress) {
        // The fraction is truncated, so 0.456 becomes 45; the value is then read back and clamped
        // to 0..100 for display only.
        service.downloadState = (progress.fraction * 100).toInt()
        LogUtils.debug("mCurrentProgress = ${service.downloadState}")
        val notifier = service.notifier
        var current = (notifier.service as AppUpdateService).downloadState
        if (current < 0) {
            current = 0
        }
        if (current > 100) {
            current = 100
        }
        // Tapping the notification delivers action_install_apk to AppUpdateService itself through
        // PendingIntent.getService.
        val intent = Intent("action_install_apk")
                .setComponent(ComponentName(notifier.service, AppUpdateService::class.java))
        val builder = NotificationBuilder(notifier.service, "app_notification")
        builder.notification.icon = notifier.iconRes
        builder.contentIntent = PendingIntent.getService(notifier.service, 0, intent, 0)
        builder.color = 0
        builder.category = "service"
        builder.priority = 2
        builder.visibility = 1
        // a finished download shows no progress bar
        val shownProgress = if (current == 100) 0 else current
        builder.progressMax = if (current == 100) 0 else 100
        builder.progress = shownProgress
        builder.indeterminate = false
        builder.notification.tickerText = NotificationBuilder.limitLength("示例app升级程序")
        builder.contentTitle = NotificationBuilder.limitLength("示例app升级程序")
        // Below 100 the text carries the percentage, such as 45%; at 100 it switches to the
        // finished-download message.
        builder.contentText = NotificationBuilder.limitLength(
                if (current == 100) "下载完成 点击安装" else "正在下载 $current%")
        builder.setFlag(2, false)
        builder.category = "service"
        builder.priority = 2
        builder.visibility = 1
        val notification: Notification = builder.build()
        // stopForeground(false) keeps the notification shown. foregroundState is then zeroed, so
        // later updates only re-notify under id 3.
        if (notifier.foregroundState != 0) {
            notifier.service.stopForeground(false)
        }
        notifier.notificationManager.notify(3, notification)
        notifier.foregroundState = 0
    }
}
