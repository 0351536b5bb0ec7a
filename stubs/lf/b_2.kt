// Stand-in for Fragmentation's SwipeBackFragmentDelegate (shrunk name lf.b_2; also named SwipeBackDelegate): wraps the page view in a SwipeBackLayout (field c).
package lf

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

class b_2(fragment: Any) {
    private val fragment: Fragment = fragment as Fragment

    /** the swipe-back layout, made in onCreate (b) */
    @JvmField
    var c: SwipeBackLayout = SwipeBackLayout(null)

    val swipeBackLayout: SwipeBackLayout
        get() = c

    /** onCreate */
    fun b() {
        if (c.context == null) c = SwipeBackLayout(this.fragment.requireContext())
    }

    fun bind() = b()

    /** attachToSwipeBack: the view the fragment returns from onCreateView */
    fun a(view: View): View {
        b()
        c.attach(fragment, view)
        return c.layoutView ?: view
    }

    fun attachToSwipeBack(view: View?): View = a(requireNotNull(view) { "the page has no view to swipe" })

    /**
     * onViewCreated. The page below is looked up only when a swipe starts: remembered here, a tab page would count
     * its sibling tab as the page below and set that sibling GONE whenever it is hidden.
     */
    fun c(view: View) {
    }

    fun initSwipeBack(view: View) = c(view)

    // ---- SwipeBackFragmentDelegate under its plain names ----

    fun onCreate(savedInstanceState: Bundle?) = b()

    fun onViewCreated(view: View, savedInstanceState: Bundle?) = c(view)

    /** A hidden page is put back in place, so it shows unshifted when shown again. */
    fun onHiddenChanged(hidden: Boolean) {
        if (hidden) c.layoutView?.getChildAt(0)?.translationX = 0f
    }

    fun onDestroyView() {
        c.o = true
    }

    fun setSwipeBackEnable(enable: Boolean) = c.setEnableGesture(enable)

    fun setParallaxOffset(offset: Float) = c.setParallaxOffset(offset)

    fun setEdgeLevel(level: SwipeBackLayout.EdgeLevel?) = c.setEdgeLevel(level)

    fun setEdgeLevel(widthPixel: Int) = c.setEdgeLevel(widthPixel)
}
