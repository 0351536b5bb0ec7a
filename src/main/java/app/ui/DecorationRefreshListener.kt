/*
 * Invalidates the fragment's list item decorations whenever the refresh layout calls o.
 */
package app.ui

class DecorationRefreshListener(val mFragment: BaseListFragment) : y.e_2() {

    override fun o(layout: qb.e_2?, state: Boolean) {
        mFragment.mRecyclerView!!.invalidateItemDecorations()
    }
}
