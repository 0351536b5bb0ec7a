/*
 * Turns a push broadcast into a WrapActivity launch. It reads four string extras and packs them
 * into a bundle under new key names, and the message type decides whether the activity starts.
 * Only the listed types launch anything; any other type, or a missing one, does nothing.
 */
package com.dalnevia.parent.gtpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.pay.MiscUtils
import com.dalnevia.parent.ui.activity.WrapActivity

class YuYaReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        val messageType = intent?.getStringExtra("messageType")
        val messageId = intent?.getStringExtra("messageId")

        val businessId = intent?.getStringExtra("businessId")
        val extraUrl = intent?.getStringExtra("extraUrl")

        // The incoming names are renamed here, for example messageId is stored as "message_id".
        // Extras that are absent stay null and are still passed to toBundle.
        val args = MiscUtils.toBundle("message_id" to messageId, "message_type" to messageType,
            "extra_business_id" to businessId,"extraUrl" to extraUrl)

        val launchIntent = Intent(context, WrapActivity::class.java)
            .apply {
                // A broadcast receiver's context is not an activity, so the new-task flag is
                // needed to start one from it.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("extra_bundle", args)
            }
        // Every listed type starts the same intent. Unlisted values such as "5", "8" or "11", and
        // a null type, fall through without a launch.
        when (messageType) {
            "1" -> {
                // When context is null the safe call skips the launch silently.
                context ?.startActivity(launchIntent)
            }
            "2" -> {
                context ?.startActivity(launchIntent)
            }
            "3" -> {
                context ?.startActivity(launchIntent)
            }
            "4" -> {
                context ?.startActivity(launchIntent)
            }
            "6" -> {
                context ?.startActivity(launchIntent)
            }
            "7" -> {
                context ?.startActivity(launchIntent)
            }
            "9" -> {
                context ?.startActivity(launchIntent)
            }
            "10" -> {
                context ?.startActivity(launchIntent)
            }
            "12" -> {
                context ?.startActivity(launchIntent)
            }
            "13" -> {
                context ?.startActivity(launchIntent)
            }
            "20" ->{
                context ?.startActivity(launchIntent)
            }
            "18" ->{
                context ?.startActivity(launchIntent)
            }
            "19"->{
                context ?.startActivity(launchIntent)
            }
        }


    }
}
