/*
 * Pushes the login page, built from its ARouter route, beside the given page.
 */
package common.kit.app.ui.support

import com.alibaba.android.arouter.launcher.ARouter
import com.dalnevia.parent.ui.base.BaseFragment
import core.common.base.fragment.IFragment

/** Sends the parent to the login page. */
object LoginNavigator {
    @JvmStatic
    fun toLogin(fragment: BaseFragment) {
        // The route must resolve to an IFragment, or this cast throws.
        val page = ARouter.getInstance().build("/account/LoginFragment").navigation() as IFragment
        fragment.startBrotherFragment(page)
    }
}
