package app.pager

import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalnevia.parent.fragmentation.ISupportFragment
import androidx.collection.SparseArrayCompat
import java.lang.ref.WeakReference

class PagerAdapter(fm: FragmentManager, pages: PageList) : FragmentPagerAdapter(fm) {
    @JvmField
    var fragmentRefs: SparseArrayCompat<WeakReference<Fragment?>>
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
        fragmentRefs.remove(position)
        // The served FragmentPagerAdapter queues the detach in the transaction it shares across
        // one update pass, and clears its primary item when that is the detached fragment.
        super.destroyItem(container, position, `object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The served FragmentPagerAdapter builds the tag from the container id and the position,
        // so a fragment the manager already holds is found and reattached; otherwise getItem
        // creates it and it is added under that tag. Fragments other than the primary one are
        // held back (capped at STARTED or given a false flag, depending on the behaviour).
        val fragment = super.instantiateItem(container, position) as Fragment
        // Held weakly so this cache never keeps a fragment alive. destroyItem removes the entry.
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        val item = pages[position]
        val context = pages.context
        val args = item.arguments
        if (args != null) {
            // Writes the page index into the arguments, but only when arguments exist.
            args.putInt("FragmentPagerItem:Position", position)
        }
        // An empty or null class name means the fragment comes from the route path. That
        // branch needs both the path and args to be non-null, or `!!` throws.
        return if (TextUtils.isEmpty(item.className)) {
            val routePath = item.routePath!!
            x1.a_2.r()
                .h(routePath)
                .with(args!!)
                .navigation() as ISupportFragment as Fragment
        } else {
            Fragment.instantiate(context, item.className!!, args)
        }
    }

    init {
        // Starting capacity equals the page count.
        fragmentRefs = SparseArrayCompat(pages.size)
        this.pages = pages
    }
}
