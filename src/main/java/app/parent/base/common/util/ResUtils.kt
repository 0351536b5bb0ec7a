/*
 * Resolves colour resources against a fragment's context.
 */
package app.parent.base.common.util

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Resources read by a page. */
object ResUtils {
    /**
     * requireContext throws when the fragment is not attached to a context.
     */
    @JvmStatic
    fun getColor(fragment: Fragment, @ColorRes resId: Int): Int = ContextCompat.getColor(fragment.requireContext(), resId)
}
