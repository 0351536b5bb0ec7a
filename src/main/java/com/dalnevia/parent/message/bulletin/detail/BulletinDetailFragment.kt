/*
 * Shows one bulletin's title, date and content. The id comes from the "extra_id" argument. After
 * the enter animation ends, the presenter is asked for that id and replies through
 * obtainBulletinDetailSuccess. The three text views are found in initView, so that must run before
 * the success callback touches these lateinit fields.
 */
package com.dalnevia.parent.message.bulletin.detail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.model.message.BulletinDetail
import com.dalnevia.parent.ui.base.BaseLoadingFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/bulletin/BulletinDetailFragment")
class BulletinDetailFragment : BaseLoadingFragment<BulletinDetailPresenter>(), BulletinDetailView {

    /**
     * The id is read once, on first use. It falls back to 0 when there are no arguments, and
     * getInt also yields 0 when the key is absent.
     */
    private val mBulletinId: Int by lazy {
        arguments?.getInt("extra_id") ?: 0
    }

    private lateinit var mTvBulletinTitle: AppCompatTextView
    private lateinit var mTvDate: AppCompatTextView
    private lateinit var mTvContent: AppCompatTextView

    override fun getTitleBar(): TitleBar? {
        return getView()?.findViewById(ViewIds.mTitleBar) as TitleBar?
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // The !! throws if the status layout has no content layout.
        statusLayout.getContentLayout()!!.run {
            mTvBulletinTitle = findViewById(ViewIds.mTvBulletinTitle)
            mTvDate = findViewById(ViewIds.mTvDate)
            mTvContent = findViewById(ViewIds.mTvContent)
        }

    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        mPresenter.obtainBulletinDetail(mBulletinId)
    }

    override fun obtainBulletinDetailSuccess(detail: BulletinDetail) {
        // An empty field leaves the view's existing text in place instead of blanking it. The same
        // rule applies to the date and content below.
        if (detail.title.isNotEmpty()) {
            mTvBulletinTitle.text = detail.title
        }

        if (detail.createTime.isNotEmpty()) {
            mTvDate.text = detail.createTime
        }

        if (detail.content.isNotEmpty()) {
            mTvContent.text = detail.content
        }


    }

    override fun initPresenter(): BulletinDetailPresenter {
        return BulletinDetailPresenter(this)
    }

    override fun initRootContainer(): Int {
        return LayoutIds.msg_fragment_bulletin_detail
    }

    override fun supportSwipeBack(): Boolean = true

}
