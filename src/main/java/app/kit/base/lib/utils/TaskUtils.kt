package app.kit.base.lib.utils

import android.text.Editable
import app.parent.core.lib.ext.checkPublishParams

/** Checks of the task pages. */
object TaskUtils {
    /** Runs [block] with the task's fields once the drug name, teacher and deadline are given. */
    @JvmStatic
    fun submit(name: Editable?, teacherId: Int, deadline: Long, num: Int,
               block: (String, Int, Long, Int) -> Unit) {
        checkPublishParams(name, teacherId, deadline, num, block)
    }
}
