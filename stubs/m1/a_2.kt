// Stand-in for AndroidX LocalBroadcastManager under its shrunk name m1.a_2: a(ctx) = getInstance, b = registerReceiver, c = sendBroadcast, d = unregisterReceiver.
package m1

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class a_2 private constructor(private val manager: LocalBroadcastManager) {

    fun b(receiver: BroadcastReceiver, filter: IntentFilter) = manager.registerReceiver(receiver, filter)

    fun c(intent: Intent): Boolean = manager.sendBroadcast(intent)

    fun d(receiver: BroadcastReceiver) = manager.unregisterReceiver(receiver)

    companion object {
        @JvmStatic
        fun a(context: Context): a_2 = a_2(LocalBroadcastManager.getInstance(context))
    }
}
