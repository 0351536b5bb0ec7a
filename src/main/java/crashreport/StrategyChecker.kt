package crashreport

import android.content.Context
import android.content.SharedPreferences

/** Tells which crash strategies are switched on; a type is on unless its "disabled_<type>" flag is set. */
class StrategyChecker private constructor(private val prefs: SharedPreferences) {

    fun isEnabled(type: Int): Boolean = !prefs.getBoolean("disabled_$type", false)

    companion object {
        @JvmStatic
        fun create(context: Context): StrategyChecker =
            StrategyChecker(context.getSharedPreferences("crash_strategy", Context.MODE_PRIVATE))
    }
}
