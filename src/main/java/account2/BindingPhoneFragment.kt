/*
 * Shows the signed-in user's account name and opens the change-phone-number screen when its button
 * is tapped. Every view lookup goes through findCachedView, which fills a map from the fragment's
 * current view on first use and is emptied when that view is destroyed.
 */
package account2

import android.os.Bundle
import android.view.View
import app.config2.ParentSession
import app.ui.SwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.ui.widget.TitleBar
import app.view.singleClick
import com.dalnevia.parent.router.navigation.RouteNavigator

@Route(path = "/account/BindingPhoneFragment")
class BindingPhoneFragment : SwipeBackFragment() {
    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_binding_phone
    }

    override fun initViews(bundle: Bundle?, rootView: View) {
        val userName = ParentSession.Holder.instance.getUserName()
        (findCachedView(R.id.mTvUserPhoneNumberText) as BLTextView).text =
            "您的账号:${userName}"
    }

    override fun initData() {
        (findCachedView(R.id.mTvChangePhoneNumber) as BLTextView).singleClick {
            pushFragment(
                RouteNavigator.navigate(
                    "/account/ChangePhoneNumberFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
    }

    override fun getTitleBar(): TitleBar? {
        return findCachedView(R.id.mTitleBar) as TitleBar?
    }

    val cachedViews4: MutableMap<Int, View> = mutableMapOf()

    /**
     * Returns the cached view, or else looks it up in the current view and caches it. A miss is
     * not cached. While the view does not exist the result is null, so callers that cast the
     * result must run only between view creation and onDestroyView.
     */
    override fun findCachedView(view: Int): View? {
        return cachedViews4[view]
            ?: (getView()?.findViewById<View>(view))?.let { v -> cachedViews4[view] = v; v }
    }

    override fun clearViewCache() {
        cachedViews4.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is cleared after the hierarchy is torn down, so a recreated view is never served
        // views from the old one.
        cachedViews4.clear()
    }
}
