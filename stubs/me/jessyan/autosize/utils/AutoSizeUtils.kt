// Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan.autosize): only the dp-to-pixel conversion the code calls.
package me.jessyan.autosize.utils

import android.content.Context
import android.content.res.Resources

object AutoSizeUtils {

    /** Rounds [value] dp to whole pixels with the context's display density. */
    @JvmStatic
    fun dp2px(context: Context?, value: Float): Int {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return (value * metrics.density + 0.5f).toInt()
    }
}
