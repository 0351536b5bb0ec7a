/*
 * Extends the list fragment base with a page strategy that each subclass supplies through
 * pageStrategy() and that is stored once initView has run.
 */
package com.dalnevia.parent.ui.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.core.page.BasePageStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseLoadMoreListFragment<ITEM, P : BasePresenter, ADAPTER : BaseQuickAdapter<ITEM, BaseViewHolder>, LM : RecyclerView.LayoutManager, PAGE_STRATEGY : BasePageStrategy<ITEM>>
    : BaseListFragment<ITEM, P, ADAPTER, LM>() {

    private fun setUpPageStrategy() {
        this.mPageStrategy = pageStrategy()
    }

    private var mPageStrategy: PAGE_STRATEGY? = null

    /**
     * Throws NullPointerException if called before initView, since the strategy is only set there.
     */
    fun getPageStrategy(): PAGE_STRATEGY {
        return mPageStrategy!!
    }

    /** The same strategy, for callers that read it as a property. */
    val pageStrategy: PAGE_STRATEGY
        /**
         * The JvmName keeps this getter from clashing with getPageStrategy() in the JVM signature.
         */
        @JvmName("pageStrategyValue") get() = getPageStrategy()

    abstract fun pageStrategy(): PAGE_STRATEGY

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)

        setUpPageStrategy()
    }
}
