package app.pager

import android.os.Bundle

/**
 * One pager page, built either from a fragment class name or from a route path, with optional
 * arguments.
 */
class PagerItem(title: CharSequence, className: String?, routePath: String?, args: Bundle?) :
    TitledItem(title) {
    val title: CharSequence = title
    val className: String? = className
    val routePath: String? = null
    val arguments: Bundle? = args
}
