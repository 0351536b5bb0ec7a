/*
 * Refreshes the fragment's empty state on full data changes; range notifications are ignored.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

class EmptyStateAdapterObserver(val mFragment: BaseListFragment) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        mFragment.updateEmptyState()
    }
}
