/*
 * Shows the detail of one live broadcast. initView asks the presenter for it by the id read from
 * the arguments, and the success callback passes data.content and the mIvLive image view through
 * the b_2 call chain.
 */
package com.dalnevia.parent.circle.expert.livedetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import c.g.a.b_2
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import com.dalnevia.parent.circle.mvp.livedetail.LiveDetailPresenter
import com.dalnevia.parent.circle.mvp.livedetail.LiveDetailView

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.model.mine.LiveDetailBean
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/livedetail/LiveDetailFragment")
class LiveDetailFragment : SupportMvpFragment<LiveDetailPresenter>(), LiveDetailView {

    // id handed over in the arguments, 0 when missing
    private val mid by lazy { arguments?.getInt("extra_expert_detail", 0) ?: 0 }

    override fun initRootContainer() = LayoutIds.expert_layout_live_detail

    override fun initPresenter() = LiveDetailPresenter(this)

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(ResIds.mTitleBar)
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // Because mid is lazy, the arguments are first read here, so they must be set before
        // initView runs.
        mPresenter.obtainLiveBroadcastDetail(mid)
    }

    override fun obtainLiveBroadcastDetailSuccess(data: LiveDetailBean) {
        // The image view is looked up when the callback runs rather than cached in initView.
        b_2.v(mContext).s(data.content).u0(view?.findViewById<ImageView>(ResIds.mIvLive))
    }


}
