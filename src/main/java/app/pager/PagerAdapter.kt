package app.pager

import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.dalnevia.parent.fragmentation.ISupportFragment
import i0.h
import java.lang.ref.WeakReference

class PagerAdapter(fm: FragmentManager, pages: PageList) : FragmentPagerAdapter(fm) {
    @JvmField
    var fragmentRefs: h<WeakReference<Fragment?>>
    var pages: PageList
    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pages[position].title
    }

    /**
     * Drops this position's cached reference, then queues a detach in the shared transaction.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // drop the cached reference for this position
        val index = v.d.a(fragmentRefs.b, fragmentRefs.d_3, position)
        // The slot is marked deleted instead of being shifted out. The flag asks for a later
        // compaction.
        if (index >= 0) {
            val values = fragmentRefs.c
            val value = values[index]
            val deleted = h.e
            if (value !== deleted) {
                values[index] = deleted
                fragmentRefs.a = true
            }
        }
        val fragment = `object` as Fragment
        // Every attach and detach in one update pass goes into the same transaction, which is
        // created on first use.
        if (c == null) {
            c = BackStackRecord(a)
        }
        val transaction = c as BackStackRecord
        val manager = fragment.s
        // A fragment owned by another FragmentManager cannot be detached here, so this throws.
        if (manager != null && manager !== transaction.q) {
            throw IllegalStateException(
                "Cannot detach Fragment attached to a different FragmentManager. Fragment " +
                        fragment.toString() + " is already attached to a FragmentManager."
            )
        }
        // detach
        transaction.c(FragmentTransaction.Op(6, fragment))
        // The held reference is cleared so it never points at a detached fragment.
        if (fragment == d_3) {
            d_3 = null
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (c == null) {
            c = BackStackRecord(a)
        }
        val itemId = position.toLong()
        // The tag is built from the container id and the position, so a fragment the manager
        // already holds is found and reattached rather than created again.
        val tag = FragmentPagerAdapter.a(container.id, itemId)
        var fragment = a.I(tag)
        if (fragment != null) {
            // reattach
            c.c(FragmentTransaction.Op(7, fragment))
        } else {
            val item = pages[position]
            val context = pages.context
            val args = item.arguments
            if (args != null) {
                // Writes the page index into the arguments, but only when arguments exist.
                args.putInt("FragmentPagerItem:Position", position)
            }
            // An empty or null class name means the fragment comes from the route path. That
            // branch needs both the path and args to be non-null, or `!!` throws.
            fragment = if (TextUtils.isEmpty(item.className)) {
                val routePath = item.routePath!!
                x1.a_2.r()
                    .h(routePath)
                    .with(args!!)
                    .navigation() as ISupportFragment as Fragment
            } else {
                Fragment.instantiate(context, item.className!!, args)
            }
            // Added under the same tag that the lookup above searches for.
            c.f(
                container.id,
                fragment,
                FragmentPagerAdapter.a(container.id, itemId),
                1
            )
        }
        // Other fragments are held back: they are either capped at STARTED or given a false flag,
        // depending on b.
        if (fragment !== d_3) {
            fragment.J2(false)
            if (b == 1) {
                c.h(fragment, Lifecycle.State.STARTED)
            } else {
                fragment.M2(false)
            }
        }
        // Held weakly so this cache never keeps a fragment alive. destroyItem removes the entry.
        fragmentRefs.g(position, WeakReference(fragment))
        return fragment
    }

    init {
        // Starting capacity equals the page count.
        fragmentRefs = h(pages.size)
        this.pages = pages
    }
}
