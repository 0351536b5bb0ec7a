/*
 * Shows one expert's profile. The expert passed under "extra_expert_detail" supplies only the id
 * that is sent to ExpertDetailPresenter when the view is set up. obtainExpertDetailSuccess then
 * fills the head image, name, synopsis and job text from the loaded ExpertDataBean. It also sets
 * the consulting button to open the chat screen with that loaded bean.
 */
package com.dalnevia.parent.circle.expert.detail

import android.os.Bundle
import android.view.View
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import app.parent.core.circle.expert.detail.ExpertDetailPresenter
import app.parent.core.circle.expert.detail.IExpertDetailView
import app.view.click
import app.util.isNotNullOrEmpty
import com.dalnevia.parent.router.navigation.RouteNavigator
import app.util.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar

/**
 * 专家详情界面
 *
 */
@Route(path = "/circle/expert/detail/ExpertDetailFragment")
class ExpertDetailFragment :
    SupportMvpFragment<ExpertDetailPresenter>(),
    IExpertDetailView {

    /**
     * 实体
     */
    private val mItem by lazy {
        // Without that argument a new ExpertDataBean is used, so the detail request still runs
        // with whatever id a new bean holds.
        arguments?.getParcelable<ExpertDataBean>("extra_expert_detail") ?: ExpertDataBean()
    }

    /**
     * init rootView
     */
    override fun initRootContainer() = LayoutIds.expert_layout_detail

    /**
     * 初始化Presenter
     */
    override fun initPresenter() =
        ExpertDetailPresenter(this)

    override fun getTitleBar() = getView()?.findViewById<TitleBar>(ResIds.mTitleBar)

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        mPresenter.loadExpertDetail(mItem.id)
    }

    /**
     * 获取专家详情成功
     *
     * @param data
     */
    override fun obtainExpertDetailSuccess(data: ExpertDataBean) {
        // The click handler is attached only after the details arrive. The chat screen receives
        // the full loaded bean under "extra_expert_to_chat", not the bean from the arguments.
        view?.findViewById<BLTextView>(ResIds.mTvConsulting)?.click {
            startBrotherFragment(
                RouteNavigator.buildFragment(
                    "/chat/ChatFragment",
                    "extra_expert_to_chat" to data
                )
            )
        }
        ImageLoader.loadImage(
            view!!.findViewById<SketchImageView>(ResIds.mIvExpertHead),
            data.headUrl,
            5f
        )
        // A null or empty name shows as "--". The synopsis below follows the same rule, while
        // describe is shown as it comes.
        if (data.realName.isNotNullOrEmpty()) view!!.findViewById<BLTextView>(ResIds.mTvExpertDetailName).text = data.realName else view!!.findViewById<BLTextView>(ResIds.mTvExpertDetailName).text =
            "--"
        if (data.synopsis.isNotNullOrEmpty()) view!!.findViewById<BLTextView>(ResIds.mTvExpertDetailTitle).text = data.synopsis else view!!.findViewById<BLTextView>(ResIds.mTvExpertDetailTitle).text =
            "--"
        view!!.findViewById<BLTextView>(ResIds.mTvJob).text = data.describe
    }

}
