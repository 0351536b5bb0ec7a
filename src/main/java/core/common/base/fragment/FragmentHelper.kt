package core.common.base.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 页面栈查找: pages are the IFragment fragments of a FragmentManager, in the order they were added.
 */
object FragmentHelper {

    private fun pages(fm: FragmentManager?): List<Fragment> =
        fm?.fragments?.filter { it is IFragment } ?: emptyList()

    /** The last added page that is still added (the top of the stack), or null. */
    @JvmStatic
    fun topFragment(fm: FragmentManager?): IFragment? =
        pages(fm).lastOrNull { it.isAdded } as IFragment?

    /** The top-most page of class [fragmentClass], or null. */
    @JvmStatic
    fun <T : IFragment> find(fm: FragmentManager?, fragmentClass: Class<T>): T? {
        val found = pages(fm).lastOrNull { fragmentClass.isInstance(it) } ?: return null
        return fragmentClass.cast(found)
    }

    /** The page added just before [fragment] in the same manager, or null. */
    @JvmStatic
    fun preFragment(fragment: Fragment): IFragment? {
        val list = pages(fragment.parentFragmentManager)
        val index = list.indexOf(fragment)
        return if (index > 0) list[index - 1] as IFragment else null
    }
}
