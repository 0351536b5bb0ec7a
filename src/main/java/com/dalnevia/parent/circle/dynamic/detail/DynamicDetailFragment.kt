/*
 * Shows one circle post, picked by an integer id from the fragment arguments, and lets the user
 * like it. initView asks the presenter for the post, and the presenter answers through
 * obtainDynamicDetailSuccess. That method fills the author header, the text and the like state,
 * then shows an image grid, a video cover or neither, depending on dynamicType. Tapping the like
 * area sends a request through the presenter, and praiseSuccess updates only the like icon and
 * count from the reply. Images and the video open in sibling fragments reached by route paths.
 */
package com.dalnevia.parent.circle.dynamic.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.circle.adapter.DynamicMoreImageAdapter
import com.dalnevia.parent.circle.adapter.DynamicOneImageAdapter
import com.dalnevia.parent.circle.mvp.detail.DynamicDetailPresenter
import com.dalnevia.parent.circle.mvp.detail.DynamicDetailView
import app.util.StringUtils
import com.dalnevia.parent.common.ext.clickNoRepeat
import app.view.gone
import com.dalnevia.parent.common.ext.initList
import app.view.show
import com.dalnevia.parent.lib.utils.SpacesItemDecoration
import app.util.ImageLoader
import com.dalnevia.parent.model.mine.DynamicCircleDetailBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.circle_layout_dynamic_detail.*
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 动态详情
 */
@Route(path = "/dynamic/detail/DynamicDetailFragment")
class DynamicDetailFragment : SupportMvpFragment<DynamicDetailPresenter>(), DynamicDetailView {
    /**
     * Read once, on first use. A missing bundle or key gives 0, which the like click treats as no
     * post, but initView still requests the detail with that value.
     */
    private val mid by lazy {
        arguments?.getInt("extra_dynamic", 0) ?: 0
    }

    override fun getTitleBar(): TitleBar? = mTitleBar

    override fun initListener() {
        super.initListener()
        mClGoodClickDetail.clickNoRepeat {
            // An id of 0 means no post was passed in, so no like request is sent.
            if (mid != 0) {
                mPresenter.praiseDynamic(mid)
            }
        }
    }

    override fun initRootContainer(): Int? = R.layout.circle_layout_dynamic_detail
    override fun supportSwipeBack(): Boolean = true
    override fun initPresenter(): DynamicDetailPresenter = DynamicDetailPresenter(this)
    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        // The result comes back asynchronously through obtainDynamicDetailSuccess or not at all;
        // this method fills no fields itself.
        mPresenter.getDynamicDetail(mid)
    }

    /**
     * The presenter calls this with the loaded post. It sets every header field, then shows only
     * the media that fits the post type.
     */
    override fun obtainDynamicDetailSuccess(data: DynamicCircleDetailBean) {
        ImageLoader.loadUrl(mIvHeadD, data.headUrl)
        // The nickname goes in parentheses after the real name, so the values A and B display as
        // "A(B)".
        mTvTeacherNameD.text = "${data.realName}(${data.nickName})"
        mTvTimeDetail.text = data.createTime
        mTvContentDetail.text = data.content
        mTvGoodCountsDetail.text = data.praiseCount.toString()
        // The icon follows the server's isPraise flag, and the count beside it is shown exactly as
        // the server sent it.
        if (data.isPraise) {
            mIvGoodDetail.setImageResource(R.drawable.icon_good_checked)
        } else {
            mIvGoodDetail.setImageResource(R.drawable.icon_good_unchecked)
        }
        when (data.dynamicType) {
            1 -> {//图片
                mIvVideoD.gone()
                mIvVideoIconD.gone()
                mRvList?.show()
                mRvList?.initList()

                val imageList = data.dynamicUrl
                // Only a list with exactly one URL gets the single-column layout. A null list, an
                // empty list or two or more URLs use the three-column grid, so four images fill
                // one row of three and one row of one.
                if (imageList == null || imageList.size != 1) {
                    mRvList?.layoutManager = GridLayoutManager(mContext, 3)
                    mRvList?.addItemDecoration(
                        SpacesItemDecoration(
                            AutoSizeUtils.dp2px(mContext, 1f),
                            3
                        )
                    )

                    val imageAdapter = DynamicMoreImageAdapter()
                    mRvList?.adapter = imageAdapter
                    // A null list leaves the grid adapter with no items.
                    if (imageList != null) {
                        imageAdapter.X(imageList)
                    }
                    // The viewer route gets every URL in imageAdapter.data and the tapped
                    // position, so it can open at that image with the rest available.
                    imageAdapter.f0 { _, _, position ->
                        startBrotherFragment(
                            RouteNavigator.createFragment(
                                "/account/common/ImageViewerFragment",
                                "extra_images" to imageAdapter.data.toTypedArray(),
                                "extra_position" to position
                            )
                        )
                    }
                } else {
                    // Single column with matching one-column spacing for the lone image.
                    mRvList?.layoutManager = GridLayoutManager(mContext, 1)
                    mRvList?.addItemDecoration(
                        SpacesItemDecoration(
                            AutoSizeUtils.dp2px(mContext, 1f),
                            1
                        )
                    )

                    val imageAdapter = DynamicOneImageAdapter()
                    mRvList?.adapter = imageAdapter
                    // Reaching this branch means imageList is non-null and holds exactly one URL.
                    imageAdapter.X(imageList)
                    imageAdapter.f0 { _, _, position2 ->
                        startBrotherFragment(
                            RouteNavigator.createFragment(
                                "/account/common/ImageViewerFragment",
                                "extra_images" to imageAdapter.data.toTypedArray(),
                                "extra_position" to position2
                            )
                        )
                    }
                }
            }
            2 -> {//视频
                mIvVideoD.show()
                mIvVideoIconD.show()
                mRvList?.gone()
                // Both branches pass the same placeholder drawable; only the cover URL passed
                // differs.
                if (StringUtils.isNotEmpty(data.videoCover)) {
                    mIvVideoD.let {
                        ImageLoader.loadVideo(
                            it,
                            data.videoCover,
                            R.drawable.video_dialog_progress_bg
                        )
                    }
                } else {
                    mIvVideoD.let {
                        ImageLoader.loadVideo(it, "", R.drawable.video_dialog_progress_bg)
                    }
                }
            }
            else -> {//纯文本
                // Any type other than 1 or 2, including 0, hides the video views and the image
                // list.
                mIvVideoD.gone()
                mIvVideoIconD.gone()
                mRvList?.gone()
            }
        }
        // 视频播放
        mIvVideoD.clickNoRepeat {
            // Uses the first entry of dynamicUrl as the video address. A null or empty list passes
            // a null url. This view is shown only for type 2, so the other types never reach this click.
            startBrotherFragment(
                RouteNavigator.createFragment(
                    "/video/VideoPlayerFragment",
                    "extra_url" to data.dynamicUrl?.getOrNull(0)
                )
            )
        }
    }

    /**
     * Reply to praiseDynamic. A flag of 1 marks the post as liked, and any other value marks it as
     * not liked. The shown count is replaced by the server's count, not changed locally.
     */
    override fun praiseSuccess(data: DynamicPraiseBean) {
        if (data.flag == 1) {
            mIvGoodDetail.setImageResource(R.drawable.icon_good_checked)
        } else {
            mIvGoodDetail.setImageResource(R.drawable.icon_good_unchecked)
        }
        mTvGoodCountsDetail.text = data.praiseCount.toString()
    }
}
