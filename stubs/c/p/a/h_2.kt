// Stand-in for ImmersionBar's ImmersionProxy (second map, shrunk name c.p.a.h_2): turns the fragment lifecycle into the owner's hooks. a = onActivityCreated, b = onConfigurationChanged, c = onCreate, d = onDestroy, e = onHiddenChanged, f = onPause, g = onResume, h = setUserVisibleHint.
package c.p.a

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Turns fragment lifecycle calls into the owner's status-bar and lazy hooks, running each lazy
 * hook at most once per proxy.
 */
class h_2(owner: Any) {
    private var fragment: Fragment? = owner as Fragment
    private var immersionOwner: g_2? = owner as g_2
    private var activityCreated = false
    private var lazyAfterDone = false
    private var lazyBeforeDone = false

    @Suppress("DEPRECATION")
    private fun userVisible(): Boolean = fragment?.userVisibleHint == true

    /** onActivityCreated */
    fun a(savedInstanceState: Bundle?) {
        activityCreated = true
        val owner = immersionOwner ?: return
        if (!userVisible()) return
        if (owner.immersionBarEnabled()) owner.initImmersionBar()
        if (!lazyAfterDone) {
            owner.onLazyAfterView()
            lazyAfterDone = true
        }
    }

    /** onConfigurationChanged */
    fun b(newConfig: Configuration?) {
        val owner = immersionOwner ?: return
        if (!userVisible()) return
        if (owner.immersionBarEnabled()) owner.initImmersionBar()
        owner.onVisible()
    }

    /** onCreate */
    fun c(savedInstanceState: Bundle?) {
        val owner = immersionOwner ?: return
        if (userVisible() && !lazyBeforeDone) {
            owner.onLazyBeforeView()
            lazyBeforeDone = true
        }
    }

    /** onDestroy */
    fun d() {
        fragment = null
        immersionOwner = null
    }

    /** onHiddenChanged */
    @Suppress("DEPRECATION")
    fun e(hidden: Boolean) {
        val f = fragment ?: return
        // Unlike ImmersionBar's proxy, which always sets the hint, hiding a fragment that has not
        // started leaves the hint unchanged.
        if (hidden && !f.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) return
        f.userVisibleHint = !hidden
        h(!hidden)
    }

    /** onPause */
    fun f() {
        if (fragment != null) immersionOwner?.onInvisible()
    }

    /** onResume */
    fun g() {
        if (userVisible()) immersionOwner?.onVisible()
    }

    /** setUserVisibleHint */
    fun h(isVisibleToUser: Boolean) {
        val owner = immersionOwner ?: return
        if (isVisibleToUser) {
            if (!lazyBeforeDone) {
                owner.onLazyBeforeView()
                lazyBeforeDone = true
            }
            if (activityCreated) {
                if (owner.immersionBarEnabled()) owner.initImmersionBar()
                if (!lazyAfterDone) {
                    owner.onLazyAfterView()
                    lazyAfterDone = true
                }
                owner.onVisible()
            }
        } else if (activityCreated) {
            owner.onInvisible()
        }
    }
}
