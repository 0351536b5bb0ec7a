package router

import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import config.AppSettings

/**
 * Builds the routed screen with the current baby's id in its arguments ("babyId"), for screens
 * that show data of the selected baby.
 */
object BabyIdFiller {

    /** The routed object (a fragment for fragment routes) or null when the path is unknown. */
    @JvmStatic
    fun fill(path: String): Any? {
        return ARouter.getInstance()
            .build(path)
            .with(bundleOf("babyId" to AppSettings.getInstance().currentBabyId))
            .navigation()
    }

    /** Same as fill, but a missing route throws with nullMessage. */
    @JvmStatic
    fun navigate(path: String, nullMessage: String): Any {
        return fill(path) ?: throw NullPointerException(nullMessage)
    }
}
