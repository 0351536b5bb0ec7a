// Stand-in for Fragmentation's SupportActivityDelegate (shrunk name gf.e_2): holds the activity's transaction delegate (e), animator (f), fragments-clickable flag (d) and stack debug view (h); a() is the activity's FragmentManager, b() its top ISupportFragment.
package gf

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalnevia.parent.fragmentation.ISupportFragment

class e_2(activity: b_2) {
    /** the activity as ISupportActivity */
    @JvmField
    val a: b_2 = activity

    /** the activity itself */
    @JvmField
    val b: FragmentActivity = activity as FragmentActivity

    /** fragments clickable: the activity swallows touches while false; the stand-in never sets it false */
    @JvmField
    var d: Boolean = true

    @JvmField
    var e: i_2 = i_2(activity)

    @JvmField
    var f: hf.c_2 = hf.c_2()

    @JvmField
    val h: DebugStackDelegate = DebugStackDelegate(b)

    /** background colour resource given to fragment views that have none (0 = none) */
    var defaultBackground: Int = 0

    init {
        b.supportFragmentManager.registerFragmentLifecycleCallbacks(Callbacks(), true)
    }

    /** getSupportFragmentManager */
    fun a(): FragmentManager = b.supportFragmentManager

    /** 栈顶 Fragment */
    fun b(): ISupportFragment? = i_2.topOf(a())

    /** start: [to] goes on top of the activity's stack */
    fun start(to: ISupportFragment, launchMode: Int) = e.d(a(), b(), to, 0, launchMode, i_2.TYPE_ADD)

    fun startWithPop(to: ISupportFragment) = e.d(a(), b(), to, 0, ISupportFragment.STANDARD, i_2.TYPE_REPLACE)

    fun startForResult(to: ISupportFragment, requestCode: Int) =
        e.d(a(), b(), to, requestCode, ISupportFragment.STANDARD, i_2.TYPE_ADD_RESULT)

    fun extraTransaction(): ExtraTransaction = ExtraTransaction(e, { a() }, b())

    val fragmentAnimator: hf.c_2
        get() = f

    /** Drives the stack's callbacks from the FragmentManager lifecycle. */
    private inner class Callbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            if (f is ISupportFragment) f.onAttachContext(context)
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is ISupportFragment) f.onDestroyView2()
        }

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            if (f is ISupportFragment) f.s().saveState(savedInstanceState)
            if (f is t9.f_2) f.g2(savedInstanceState)
        }

        @Deprecated("still dispatched by fragment 1.3")
        override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            if (f is t9.f_2) f.d2(savedInstanceState)
        }

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f is ISupportFragment && v.background == null && defaultBackground != 0 && f.parentFragment == null) {
                v.setBackgroundResource(defaultBackground)
            }
            // The screens' own set-up that needs their views (and the listeners initData assigned).
            if (f is ISupportFragment) f.onFragmentPreCreate(savedInstanceState)
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            if (f is t9.f_2) f.s2()
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f is t9.f_2) f.q2()
            i_2.updateVisible(f)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            if (f is t9.f_2) f.p2()
            i_2.updateVisible(f)
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            if (f is t9.f_2) f.t2()
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is t9.f_2) f.j2()
            i_2.deliverResult(f)
        }
    }
}
