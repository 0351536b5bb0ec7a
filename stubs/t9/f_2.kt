// Stand-in for ImmersionBar's ImmersionOwner (shrunk name t9.f_2), carrying the shrunk androidx Fragment hooks its owners override: g2 = onCreate, d2 = onActivityCreated, s2 = onStart, q2 = onResume, p2 = onPause, t2 = onStop, j2 = onDestroy, n2 = onHiddenChanged, M2 = setUserVisibleHint, H = userVisibleHint, B1 = getActivity, B2 = requireActivity, S2 = E1 = requireContext, g_3 = getArguments. The stack (gf.e_2) calls the lifecycle ones.
package t9

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

interface f_2 {
    /** onVisible */
    fun D() {}

    /** onInvisible */
    fun J() {}

    /** onLazyAfterView */
    fun Q0() {}

    /** onLazyBeforeView */
    fun g0() {}

    /** immersionBarEnabled */
    fun v1(): Boolean = true

    /** initImmersionBar */
    fun K() {}

    fun clearViewCache() {}

    val H: Boolean
        @Suppress("DEPRECATION")
        get() = (this as Fragment).userVisibleHint

    fun B1(): FragmentActivity? = (this as Fragment).activity

    /** requireActivity */
    fun B2(): FragmentActivity = (this as Fragment).requireActivity()

    /** requireContext */
    fun S2(): android.content.Context = (this as Fragment).requireContext()

    /** requireContext */
    fun E1(): Context = (this as Fragment).requireContext()

    /** getArguments */
    val g_3: Bundle?
        get() = (this as Fragment).arguments

    @Suppress("DEPRECATION")
    fun M2(isVisibleToUser: Boolean) {
        val fragment = this as Fragment
        // false before start would defer the fragment's start, so only a started page is marked
        if (!isVisibleToUser && !fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        if (fragment.userVisibleHint != isVisibleToUser) fragment.userVisibleHint = isVisibleToUser
    }

    fun n2(hidden: Boolean) {}

    fun g2(savedInstanceState: Bundle?) {}

    fun d2(savedInstanceState: Bundle?) {}

    fun s2() {}

    fun q2() {}

    fun p2() {}

    fun t2() {}

    fun j2() {}
}
