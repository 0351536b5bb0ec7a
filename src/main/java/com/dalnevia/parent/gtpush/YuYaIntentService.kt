/*
 * Receives callbacks from the igexin push SDK. A non-empty client id is saved to AppSettings, and
 * each pass-through payload is parsed as JSON and dispatched on its message_type. The listed types
 * become a system notification whose tap broadcasts the payload's ids to YuYaReceiver, and type 11
 * posts two in-app events. Any other type, or a missing payload, is ignored. Fields are read one
 * at a time through getJsonString, which parses the payload again on each call.
 */
package com.dalnevia.parent.gtpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.dalnevia.parent.R

import config.AppSettings
import app.util.ToastUtils2

import org.json.JSONException
import org.json.JSONObject

/**
 *  接收透传消息
 */

class YuYaIntentService : GTIntentService() {

    /**
     * Channel id shared by the channel created on Android O and later and by every notification
     * built here.
     */
    val channelId = "msg_1"

    /**
     * Returns the key's value as a string, or an empty string when the key is absent or the text
     * is not valid JSON, so a malformed payload yields empty fields instead of an exception.
     */
    fun getJsonString(key: String?, json: String?): String {
        return try {
            JSONObject(json).optString(key)
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {
    }

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        // Null or empty ids are ignored, so a previously stored id is kept.
        if (clientId?.isNotEmpty() == true) {
            // 设置新的cid
            AppSettings.instance.mobileCID = clientId
        }
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        // Stops when the message or its payload is null; the bytes are decoded as UTF-8 before
        // JSON parsing.
        val payload = String(msg?.payload ?: return, Charsets.UTF_8)
        // 针对不同的消息做不同处理
        val messageType = getJsonString("message_type", payload)
        when(messageType) {
            "3", "4", "5", "6", "7", "9", "10", "12", "13", "18", "19", "20" -> {
                val title = getJsonString("title", payload)
                val content = getJsonString("body", payload)
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Channels exist only from Android O on; creating one again with the same id
                // reuses the existing channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        channelId,
                        "normal",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    manager.createNotificationChannel(channel)
                }
                val builder = NotificationCompat.Builder(this, channelId)
                builder.setSmallIcon(R.drawable.push_small)
                // Priority only affects devices before Android O; newer ones use the channel's
                // default importance.
                builder.priority = NotificationCompat.PRIORITY_HIGH
                builder.setContentTitle(title)
                builder.setContentText(content)

                builder.setNumber(0)
                //提示音
                val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                builder.setSound(alarmSound)

                val newMessageType = getJsonString("message_type", payload)
                val newMessageId = getJsonString("message_id", payload)
                val businessId = getJsonString("business_id", payload)
                val extraUrl = getJsonString("extraUrl", payload)
                // The tap target gets these fields under camel-case keys; for example, message_id
                // in the payload becomes messageId in the extras.
                val bundle = Bundle()
                bundle.putString("messageType", newMessageType)
                bundle.putString("messageId", newMessageId)
                bundle.putString("businessId", businessId)
                bundle.putString("extraUrl", extraUrl)
                val intent = Intent()
                intent.putExtras(bundle)
                intent.setClass(applicationContext, YuYaReceiver::class.java)
                intent.action = "com.dalnevia.parent.gtpush"
                // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so
                // a tap carries this message's extras.
                val pendingIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
                builder.setContentIntent(pendingIntent)

                //分类
                builder.setCategory(NotificationCompat.CATEGORY_REMINDER)
                // 设置通知是点击后自动取消还是保留在通知栏上
                builder.setAutoCancel(true)
                val notification = builder.build()
                // Because the id is fixed at 1, each new notification replaces the one shown
                // before instead of stacking.
                manager.notify(1,notification)
            }
            "11" -> {
                // Posts the values 5 and 6 under the message_type and message_refresh event keys,
                // without showing a notification.
                ToastUtils2.event("message_type").post(5)
                ToastUtils2.event("message_refresh").post(6)
            }
            else -> return
        }
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {}

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {}

    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {}

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {}
}
