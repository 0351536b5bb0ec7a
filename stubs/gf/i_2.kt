// Stand-in for Fragmentation's TransactionDelegate (shrunk name gf.i_2): the fragment stack over androidx FragmentManager. Start adds the new page and hides the old one on the back stack; pop reverses it; results go back to the starter when the started page is destroyed.
package gf

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.dalnevia.parent.fragmentation.ISupportFragment
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class i_2(@JvmField val host: b_2) {
    /** action queue */
    @JvmField
    val d = ActionQueue()

    val actionQueue: ActionQueue
        get() = d

    /** 入队一个动作 */
    fun e(fm: FragmentManager?, action: Runnable) {
        if (fm == null) return
        d.a(action)
    }

    fun enqueue(fm: FragmentManager?, action: Runnable) = e(fm, action)

    /**
     * dispatchStartTransaction: type 0 start, 1 start for result (requestCode), 2 start without
     * hiding [from], 3 start and then pop [from], 4 start for result without hiding [from].
     */
    fun d(fm: FragmentManager?, from: ISupportFragment?, to: ISupportFragment?, requestCode: Int, launchMode: Int, type: Int) {
        if (fm == null || to == null) return
        e(fm, Runnable { start(fm, from as Fragment?, to as Fragment, requestCode, launchMode, type) })
    }

    fun start(fm: FragmentManager, from: Fragment?, to: Fragment, requestCode: Int, launchMode: Int, type: Int, resultTo: Fragment? = from) {
        // a page that a ViewPager holds starts as the fragment holding the pager would; a result still goes to the page
        val holder = from?.parentFragment?.takeIf { from.view?.parent is ViewPager }
        if (holder != null) return start(holder.parentFragmentManager, holder, to, requestCode, launchMode, type, resultTo)
        if (type == TYPE_REPLACE) {
            // startWithPop: the starting page leaves the stack first, then the new one goes on top
            val leaving = from?.takeIf { it.isAdded && !it.isRemoving } ?: topPageOf(fm)
            val containerId = leaving?.id ?: 0
            popFragment(fm, leaving)
            val below = topPageOf(fm)
            addOnTop(fm, below, to, if (below == null) containerId else below.id, true)
            return
        }
        val top = from?.takeIf { it.isAdded && !it.isRemoving } ?: topPageOf(fm)
        if (launchMode == ISupportFragment.SINGLETOP && top != null && top.javaClass == to.javaClass) {
            newBundle(top, to.arguments)
            return
        }
        if (launchMode == ISupportFragment.SINGLETASK) {
            val existing = stackOf(fm).lastOrNull { it.javaClass == to.javaClass }
            if (existing != null) {
                if (existing !== top) {
                    fm.popBackStack(entryName(existing), 0)
                    execute(fm)
                }
                newBundle(existing, to.arguments)
                return
            }
        }
        if ((type == TYPE_ADD_RESULT || type == TYPE_ADD_RESULT_WITHOUT_HIDE) && resultTo != null) {
            results[to] = ResultRecord(requestCode, WeakReference(resultTo))
        }
        addOnTop(fm, top, to, top?.id ?: from?.id ?: 0, type != TYPE_ADD_WITHOUT_HIDE && type != TYPE_ADD_RESULT_WITHOUT_HIDE)
    }

    /** Adds [to] over [top] on the back stack, hiding [top] when [hideTop]. */
    private fun addOnTop(fm: FragmentManager, top: Fragment?, to: Fragment, containerId: Int, hideTop: Boolean) {
        val tag = to.javaClass.name
        val ft = fm.beginTransaction()
        animator(to)?.let { ft.setCustomAnimations(it.a, it.b, it.c, it.d) }
        ft.add(containerId, to, tag)
        if (top != null && hideTop) ft.hide(top)
        ft.addToBackStack(entryName(to))
        commit(fm, ft)
    }

    /** loadRootFragment: the first page in [containerId] */
    fun loadRoot(fm: FragmentManager, containerId: Int, to: Fragment, addToBackStack: Boolean, allowAnim: Boolean) {
        val tag = to.javaClass.name
        val ft = fm.beginTransaction()
        if (allowAnim) animator(to)?.let { ft.setCustomAnimations(it.a, it.b, it.c, it.d) }
        ft.add(containerId, to, tag)
        if (addToBackStack) ft.addToBackStack(entryName(to))
        commit(fm, ft)
    }

    /** loadMultipleRootFragment: adds all, shows only [showPosition] */
    fun loadMultipleRoot(fm: FragmentManager, containerId: Int, showPosition: Int, fragments: Array<out ISupportFragment>) =
        loadMultipleRootPages(fm, containerId, showPosition, fragments.map { it as Fragment })

    fun loadMultipleRootPages(fm: FragmentManager, containerId: Int, showPosition: Int, fragments: List<Fragment>) {
        val ft = fm.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            if (!fragment.isAdded) ft.add(containerId, fragment, fragment.javaClass.name + index)
            if (index != showPosition) ft.hide(fragment) else ft.show(fragment)
        }
        commit(fm, ft)
    }

    fun showHide(fm: FragmentManager, show: ISupportFragment?, hide: ISupportFragment?) =
        showHidePages(fm, show as Fragment?, hide as Fragment?)

    /** shows [show] and hides [hide]; a null [hide] hides every other page */
    fun showHidePages(fm: FragmentManager, show: Fragment?, hide: Fragment?) {
        if (show === hide) return
        val ft = fm.beginTransaction()
        show?.let { ft.show(it) }
        if (hide == null) {
            fm.fragments.filter { it !== show && isPage(it) }.forEach { ft.hide(it) }
        } else {
            ft.hide(hide)
        }
        commit(fm, ft)
    }

    /** Pops the top page of [fm] if it is not the last one of the activity. */
    fun pop(fm: FragmentManager?) {
        if (fm == null) return
        val isActivityManager = fm === host.getSupportFragmentManager()
        if (fm.backStackEntryCount > 1 || (!isActivityManager && fm.backStackEntryCount > 0)) {
            popNow(fm)
        }
    }

    private fun popNow(fm: FragmentManager) {
        if (fm.isStateSaved) return
        fm.popBackStack()
        execute(fm)
    }

    /** Pops back to the newest page of [targetClass]; it goes too when [include] is true. */
    fun popTo(fm: FragmentManager?, targetClass: Class<*>, include: Boolean, afterPop: Runnable?) {
        if (fm == null || fm.isStateSaved) return
        val target = stackOf(fm).lastOrNull { targetClass.isInstance(it) } ?: return
        fm.popBackStack(entryName(target), if (include) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
        execute(fm)
        afterPop?.run()
    }

    /** Pops [fragment]'s own entry and everything above it. */
    fun popFragment(fm: FragmentManager?, fragment: Fragment?) {
        if (fm == null || fragment == null || fm.isStateSaved) return
        fm.popBackStack(entryName(fragment), FragmentManager.POP_BACK_STACK_INCLUSIVE)
        execute(fm)
    }

    /** Back press: the visible top page (innermost first) may take it, else the activity handles it. */
    fun back(fm: FragmentManager) {
        val top = activeOf(fm)
        if (top != null && dispatchBack(top)) return
        host.g()
    }

    private fun dispatchBack(fragment: Fragment): Boolean {
        val child = activeOf(fragment.childFragmentManager)
        if (child != null && dispatchBack(child)) return true
        // a page started over this one's own pages (e.g. from a tab) closes before this one's hooks are asked
        val childFm = fragment.childFragmentManager
        if (childFm.backStackEntryCount > 0 && !childFm.isStateSaved) {
            childFm.popBackStack()
            execute(childFm)
            return true
        }
        if (fragment is c.k0.a.h.d_2) return fragment.onBackPressedSupport()
        val support = fragment as? ISupportFragment ?: return false
        return support.g() || support.onBackPressedSupport() || support.onBackPressed() || support.isSwipeBackSupported()
    }

    private fun newBundle(fragment: Fragment, args: Bundle?) {
        if (fragment is c.k0.a.h.d_2) fragment.onNewBundle(args)
        val support = fragment as? ISupportFragment ?: return
        support.c1(args)
        support.onNewBundle(args)
    }

    private fun animator(to: Fragment): hf.c_2? {
        val own = (to as? ISupportFragment)?.let { it.s().fragmentAnimator ?: it.h() }
            ?: (to as? c.k0.a.h.d_2)?.let { it.getSupportDelegate().fragmentAnimator ?: it.onCreateFragmentAnimator() }
        return own ?: host.s().f
    }

    private fun commit(fm: FragmentManager, ft: FragmentTransaction) {
        if (fm.isStateSaved) ft.commitAllowingStateLoss() else ft.commit()
        execute(fm)
    }

    private fun execute(fm: FragmentManager) {
        try {
            fm.executePendingTransactions()
        } catch (e: IllegalStateException) {
            // Already inside a transaction of this manager: it runs the new one right after.
        }
        fm.fragments.forEach { updateVisible(it) }
    }

    private class ResultRecord(val requestCode: Int, val from: WeakReference<Fragment>) {
        var resultCode = ISupportFragment.RESULT_CANCELED
        var data: Bundle? = null
    }

    companion object {
        const val TYPE_ADD = 0
        const val TYPE_ADD_RESULT = 1
        const val TYPE_ADD_WITHOUT_HIDE = 2
        const val TYPE_REPLACE = 3
        const val TYPE_ADD_RESULT_WITHOUT_HIDE = 4

        private val results = WeakHashMap<Fragment, ResultRecord>()

        /** Back stack entry name of a page: its tag is its class name, the entry name is unique. */
        @JvmStatic
        fun entryName(f: Fragment): String = f.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(f))

        /** a stack page: an ISupportFragment or a second-map c.k0.a.h.d_2 page */
        @JvmStatic
        fun isPage(f: Fragment): Boolean = f is ISupportFragment || f is c.k0.a.h.d_2

        /** Pages of [fm] in stacking order (added, not being removed). */
        @JvmStatic
        fun stackOf(fm: FragmentManager): List<Fragment> =
            fm.fragments.filter { isPage(it) && it.isAdded && !it.isRemoving }

        /** The newest page of [fm]: the top of the back stack, else the last added. */
        @JvmStatic
        fun topPageOf(fm: FragmentManager): Fragment? {
            val stack = stackOf(fm)
            if (fm.backStackEntryCount > 0) {
                val name = fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name
                stack.lastOrNull { entryName(it) == name }?.let { return it }
            }
            return stack.lastOrNull()
        }

        @JvmStatic
        fun topOf(fm: FragmentManager): ISupportFragment? = topPageOf(fm) as? ISupportFragment

        /** The page the user sees in [fm]: the newest one that is not hidden. */
        @JvmStatic
        fun activeOf(fm: FragmentManager): Fragment? =
            stackOf(fm).lastOrNull { !it.isHidden && it.isResumed } ?: stackOf(fm).lastOrNull { !it.isHidden }

        /** Recomputes support visibility of [f] and its children, calling the visible/invisible hooks on change. */
        @JvmStatic
        fun updateVisible(f: Fragment) {
            val support = f as? ISupportFragment ?: return
            val parent = f.parentFragment
            val parentVisible = parent == null || parent !is ISupportFragment || parent.s().d().a
            val visible = f.isResumed && !f.isHidden && f.userVisibleHint && parentVisible
            val state = support.s().d()
            if (state.a == visible) return
            state.a = visible
            if (visible) {
                if (!state.lazyDone) {
                    state.lazyDone = true
                    support.G(state.savedState)
                    support.onLazyInitView(state.savedState)
                    support.onCreateInit(state.savedState)
                    support.t0(state.savedState)
                    support.onEnterAnimationEnd(state.savedState)
                    support.onCreateView0(state.savedState)
                }
                support.N()
                support.onSupportVisible()
                support.onResumeTitleBar()
            } else {
                support.w1()
                support.onSupportInvisible()
            }
            if (f.isAdded) f.childFragmentManager.fragments.forEach { updateVisible(it) }
        }

        /** setFragmentResult: kept until [fragment] is destroyed; only pages started for a result have one. */
        @JvmStatic
        fun setResult(fragment: Fragment, resultCode: Int, data: Bundle?) {
            val record = results[fragment] ?: return
            record.resultCode = resultCode
            record.data = data
        }

        /** Called when [f] is destroyed: hands its result to the page that started it for one. */
        @JvmStatic
        fun deliverResult(f: Fragment) {
            val record = results.remove(f) ?: return
            if (!f.isRemoving && f.activity?.isFinishing == true) return
            val from = record.from.get() ?: return
            if (!from.isAdded) return
            if (from is c.k0.a.h.d_2) from.onFragmentResult(record.requestCode, record.resultCode, record.data)
            val support = from as? ISupportFragment ?: return
            support.x1(record.requestCode, record.resultCode, record.data)
            support.onFragmentResult(record.requestCode, record.resultCode, record.data)
        }
    }
}
