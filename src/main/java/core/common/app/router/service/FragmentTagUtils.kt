package core.common.app.router.service

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Finds pages by the tag they were added under (their route or class name). */
object FragmentTagUtils {
    @JvmStatic
    fun findByTag(fragmentManager: FragmentManager, tag: String): Fragment? = fragmentManager.findFragmentByTag(tag)
}
