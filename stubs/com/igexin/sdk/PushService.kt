// Stand-in for Getui's PushService (com.igexin.sdk): the SDK's own background service. Nothing runs remotely here;
// starting it makes PushManager hand out the client id.
package com.igexin.sdk

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class PushService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushManager.getInstance().initialize(this)
        return START_NOT_STICKY
    }
}
