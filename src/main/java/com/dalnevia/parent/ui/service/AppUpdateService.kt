/*
 * Started service that runs app updates through three intent actions: checking the server version,
 * downloading the package and installing a downloaded file. The check hands its result to
 * VersionCheckCallback and the download to ApkDownloadCallback, each given this service. The
 * actions read the fields downloadUrl, apkFile and downloadState, so downloadUrl must be non-empty
 * before a download can start and apkFile must be set before an install does anything. The
 * notifier is built lazily on first use and dismissed after each install request.
 */
package com.dalnevia.parent.ui.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller
import network.BaseRequest
import request.Request
import app.util.StringUtils
import app.update.ApkDownloadCallback
import update.UpdateNotifierImpl
import app.update.VersionCheckCallback
import java.io.File

/**
 * app更新的服务
 */
class AppUpdateService : Service() {
    /**
     * Built on first access: attaches this service as context, and on Android O and later creates
     * the low-importance "app_notification" channel with lights, vibration and badge off, but only
     * if that channel is not registered yet.
     */
    val notifier : UpdateNotifierImpl by lazy {
        val impl = UpdateNotifierImpl()
        synchronized(impl) {
            impl.context = this
            val manager = getSystemService("notification") as NotificationManager
            impl.notificationManager = manager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                manager.getNotificationChannel("app_notification") == null) {
                val channel = NotificationChannel("app_notification", "应用通知栏", NotificationManager.IMPORTANCE_LOW)
                channel.description = "应用通知栏"
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setShowBadge(false)
                manager.createNotificationChannel(channel)
            }
            impl.iconRes = R.drawable.ic_download
        }
        impl
    }

    var apkFile: File? = null

    /**
     * Replaced from extra_show_toast on every non-null start intent, and false when the extra is
     * absent.
     */
    var showToast = false
    /**  下载apk的链接 */
    var downloadUrl = ""

    // -1 表示还没有开始下载
    var downloadState = -1

    companion object {
        const val IDLE = 0
    }

    /**
     * Returning null means clients cannot bind; the service is driven only through onStartCommand.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent carries no action, so nothing is done and the default start mode is
        // returned.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        showToast = intent.getBooleanExtra("extra_show_toast", false)
        when (intent.action) {
            "action_check_version" -> {
                val networkApi = ApkInstaller.navigate("/network/NetworkApi") as INetworkApi
                networkApi.checkAppUpdate().enqueue(VersionCheckCallback(this))
            }
            "action_download_apk" -> {
                // Only -1 lets a download start. Once 0 is written, later download actions show a
                // toast instead until the state is set back to -1. With an empty downloadUrl the
                // state stays -1 and the action does nothing.
                if (downloadState == -1) {
                    if (!StringUtils.isEmpty(downloadUrl)) {
                        downloadState = 0
                        val request: Request<*, *> = BaseRequest(downloadUrl)
                        request.tag = this
                        request.mode = 2
                        request.execute(ApkDownloadCallback(this, applicationContext))
                    }
                } else {
                    ToastUtils.show("正在下载安装包...")
                }
            }
            "action_install_apk" -> {
                // A null apkFile skips the install, but the notification is still dismissed, which
                // also creates the notifier if it was never used.
                apkFile?.let {
                    ApkInstaller.install(this, it)
                }
                notifier.dismiss()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
