package app.pager

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * One pager page, built either from a fragment class name or from a route path, with optional
 * arguments.
 */
class PagerItem(title: CharSequence, className: String?, routePath: String?, args: Bundle?) :
    TitledItem(title) {
    val title: CharSequence = title
    val className: String? = className
    val routePath: String? = routePath
    val arguments: Bundle? = args

    fun title(): CharSequence = title

    /** The page's fragment, built from the class name; the position is written into its arguments. */
    fun instantiate(context: Context, position: Int): Fragment {
        arguments?.putInt("FragmentPagerItem:Position", position)
        return Fragment.instantiate(context, className!!, arguments)
    }
}
