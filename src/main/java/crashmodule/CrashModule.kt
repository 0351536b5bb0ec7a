package crashmodule

import android.content.Context
import android.util.Log
import crashreport.CrashStrategy

/**
 * The crash module itself: logs when reporting starts and each crash it is told of.
 */
class CrashModule private constructor() : CrashStrategy(TYPE) {

    override fun handle(context: Context, crashed: Boolean, info: Any?) {
        if (crashed) {
            Log.e(TAG, "crash", info as? Throwable)
        } else {
            Log.i(TAG, "crash module ready for ${context.packageName}")
        }
    }

    companion object {
        const val TYPE = 1001
        private const val TAG = "CrashModule"

        @JvmField
        var instance: CrashModule? = null

        @JvmStatic
        @Synchronized
        fun init() {
            if (instance == null) instance = CrashModule()
        }
    }
}
