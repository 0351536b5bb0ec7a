package app.adapter

/** 列表项视图: the same class as com.chad.library.adapter.base.BaseViewHolder */
typealias BaseViewHolder = com.chad.library.adapter.base.BaseViewHolder

/** 列表项视图: the same class as com.chad.library.adapter.base.BaseViewHolder */
typealias ViewHolder = com.chad.library.adapter.base.BaseViewHolder
