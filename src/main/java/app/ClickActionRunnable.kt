package app

import alverio.SplashFragment
import app.common.CommonUtils

/**
 * Posted click work of a screen. Kind 8 (splash, service agreement link): opens the service
 * agreement page, and the splash goes on to the next screen when it resumes.
 */
class ClickActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val fragment = target as SplashFragment
                fragment.shouldNavigateOnResume = true
                CommonUtils.openWebFragment(fragment, "http://html5.app.example/protocol", reserved = false)
            }
        }
    }
}
