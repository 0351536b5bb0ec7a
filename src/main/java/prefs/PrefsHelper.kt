/*
 * Gives one PrefsHelper per process, created lazily with double-checked locking on the companion.
 * It opens the private "<package>_preferences" file of the Application found through
 * ActivityThread by reflection. getInstance throws IllegalStateException while no Application
 * exists yet.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import android.app.Application

/**
 * The app's default preferences file (package name + "_preferences").
 */
class PrefsHelper private constructor(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    companion object {
        // Volatile lets threads that skip the lock see the finished instance.
        @Volatile
        private var instance: PrefsHelper? = null

        @JvmStatic
        fun getInstance(): PrefsHelper = instance ?: synchronized(this) {
            // The second null check inside the lock stops two racing threads from each creating a
            // helper.
            instance ?: PrefsHelper(currentApplication()).also { instance = it }
        }

        /** The process's Application, read from ActivityThread. */
        private fun currentApplication(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
                ?: throw IllegalStateException("No application yet")
    }
}
