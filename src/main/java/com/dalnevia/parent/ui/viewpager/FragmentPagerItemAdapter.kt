/*
 * Supplies a ViewPager with fragments built from a PagerItems list, where each PagerItem creates
 * the fragment and gives the tab title. instantiateItem and destroyItem keep fragmentRefs matched
 * to the fragments the base adapter currently holds, keyed by position.
 */
package com.dalnevia.parent.ui.viewpager

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.pager.PagerItem
import app.core.modules.utils.pager.PagerItems
import java.lang.ref.WeakReference

class FragmentPagerItemAdapter(fm: FragmentManager,
                               var pages: PagerItems) : FragmentPagerAdapter(fm) {

    /**
     * These are weak references, so they never keep a detached fragment alive. A missing or
     * cleared entry means there is no live fragment at that position.
     */
    var fragmentRefs: SparseArrayCompat<WeakReference<Fragment>> = SparseArrayCompat(pages.size)

    fun getPage(position: Int): PagerItem {
        return pages.get(position) as PagerItem;
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragmentRefs.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * The base adapter calls this only when its FragmentManager has no fragment stored for this
     * position.
     */
    override fun getItem(position: Int): Fragment {
        return getPage(position).instantiate(pages.context(), position);
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getPage(position).title();
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is Fragment) {
            fragmentRefs.put(position, WeakReference(item))
        }
        return item
    }
}
