/*
 * Provides a list screen under a collapsing header, where subclasses give the header title and may
 * add a header action button, sticky and bottom layouts, and a page strategy. initView fills these
 * in after the base view is set up. It also ties the keyboard to the app bar, which collapses
 * while the keyboard is open and expands when it closes. App bar offsets are listened to only
 * while the fragment is visible, and each one is logged as how far the header has collapsed.
 */
package com.dalnevia.parent.ui.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.StringUtils
import app.util.ViewUtils
import com.dalnevia.parent.core.mvp.BasePresenter
import app.util.LogUtils
import com.dalnevia.parent.core.page.BasePageStrategy
import com.dalnevia.parent.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.common_fragment_recycler_header_title.*
import kotlinx.android.synthetic.main.common_fragment_recycler_header_title.view.*
import kotlin.math.abs

abstract class RecyclerHeaderTitleFragment<ITEM, P : BasePresenter, ADAPTER : BaseQuickAdapter<ITEM, BaseViewHolder>, LM : RecyclerView.LayoutManager>
    : BaseListFragment<ITEM, P, ADAPTER, LM>(), AppBarLayout.OnOffsetChangedListener {

    private fun setUpPageStrategy() {
        this.mPageStrategy = pageStrategy()
    }

    private var mPageStrategy: BasePageStrategy<ITEM>? = null

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun initRootContainer(): Int? {
        return R.layout.common_fragment_recycler_header_title
    }

    /**
     * Returns null by default, so getPageStrategy is null for subclasses that don't override it.
     */
    open fun pageStrategy(): BasePageStrategy<ITEM>? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        setUpPageStrategy()

        val stickyLayout = getStickyLayout()

        // A value of -1 from getStickyLayout or getBottomLayout means no such layout; any other
        // value is set as the placeholder's layout resource and inflated.
        if (stickyLayout != -1) {
            mStickyLayout.layoutResource = getStickyLayout()
            mStickyLayout.inflate()
        }
        if (getBottomLayout() != -1) {
            mBottomLayout.layoutResource = getBottomLayout()
            mBottomLayout.inflate()
        }
        rootView.mTvHeaderTitle.text = getHeaderTitle()
        val headerActionButton = getHeaderActionButton()
        // The action button gets text and a click handler only for a non-empty label; otherwise it
        // is left as laid out.
        if (StringUtils.isNotEmpty(headerActionButton)) {
            val mTvHeaderActionButton = rootView.mTvHeaderActionButton
            mTvHeaderActionButton.text = headerActionButton
            ViewUtils.setOnClickListener(mTvHeaderActionButton) {
                onHeaderActionButtonClick()
            }
        }

        mTitleBar.setTitle("成长手册")

        mContentLayout.keyboardHeightListener = {
            mAppBar?.setExpanded(false)
        }
        mContentLayout.keyboardClosedListener = {
            mAppBar?.setExpanded(true)
        }
    }

    fun getPageStrategy(): BasePageStrategy<ITEM>? {
        return mPageStrategy
    }

    abstract fun getHeaderTitle(): String

    open fun getHeaderActionButton(): String? {
        return null
    }

    open fun getStickyLayout(): Int {
        return -1
    }


    open fun getBottomLayout(): Int {
        return -1
    }

    /**
     * HeaderActionButton 点击回调
     */
    open fun onHeaderActionButtonClick() {}

    override fun supportSwipeBack(): Boolean {
        return true
    }

    /**
     * Logs collapse as a fraction of the scroll range; for example a verticalOffset of -150 with a
     * totalScrollRange of 300 gives 0.5.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        LogUtils.log("onOffsetChanged appBarLayout = $appBarLayout")
        if (null == appBarLayout) {
            return
        }
        val totalScrollRange = appBarLayout.totalScrollRange

        LogUtils.log("percent = ${abs(verticalOffset) * 1.0f / totalScrollRange}")
    }

    /**
     * The listener is removed when hidden and added again when shown, so offsets are only tracked
     * while visible.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mAppBar?.removeOnOffsetChangedListener(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        LogUtils.log("mAppBar = $mAppBar")
        mAppBar?.addOnOffsetChangedListener(this)
    }


}
