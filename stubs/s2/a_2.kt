// Stand-in for Alipay's statistic log (shrunk name s2.a_2: h = record an event, d = record an exception; static d =
// the per-key sequence store; nested c_2 = its lock).
package s2

import android.content.Context
import android.util.Log

object a_2 {
    private const val TAG = "alipaySdk"

    @JvmField
    val d = Sequences()

    @JvmStatic
    fun h(biz: h3.a_2?, type: String?, name: String?, value: String?) {
        Log.i(TAG, "$type $name $value")
    }

    @JvmStatic
    fun d(biz: h3.a_2?, type: String?, name: String?, error: Throwable?) {
        Log.w(TAG, "$type $name", error)
    }

    /** Sequence numbers kept per key in the app's preferences; a() returns the next one. */
    class Sequences {
        fun a(context: Context?, key: String): Long {
            val prefs = context?.getSharedPreferences("alipay_sdk_seq", Context.MODE_PRIVATE) ?: return 0
            val next = prefs.getLong(key, 0) + 1
            prefs.edit().putLong(key, next).apply()
            return next
        }
    }

    class c_2
}
