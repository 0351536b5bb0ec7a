// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder under its shrunk name w4.f_2.
package w4

typealias f_2 = com.chad.library.adapter.base.BaseViewHolder
