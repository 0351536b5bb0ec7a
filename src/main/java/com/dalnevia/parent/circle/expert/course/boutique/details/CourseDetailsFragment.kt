/*
 * Shows one course's details and plays its episodes. The course id comes from the fragment
 * arguments, and the details request goes out once the enter animation ends. When the data returns
 * through obtainCourseDetailsSuccess, it fills the header texts and both lists, then starts the
 * first episode. The video player, the horizontal episode list and the episode popup stay in step
 * through anthologyStatusTag and mVideoUrlList. mVideoUrlList holds one video model per episode,
 * in the same order as the episode adapter's items. initListener touches views that initView
 * assigns, so initView must run first or the lateinit access throws.
 */
package com.dalnevia.parent.circle.expert.course.boutique.details

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.noober.background.view.BLTextView
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.model.GSYVideoModel
import com.dalnevia.parent.R
import com.dalnevia.parent.circle.adapter.CourseAdapter
import com.dalnevia.parent.circle.adapter.CourseRecommendAdapter
import com.dalnevia.parent.router.navigation.RouteNavigator
import app.util.ToastUtils2
import app.util.ViewUtils
import com.dalnevia.parent.model.mine.CourseDetails
import com.dalnevia.parent.ui.base.BaseLoadingFragment
import com.dalnevia.parent.ui.popup.AnthologyPopup
import com.dalnevia.parent.ui.widget.ListGSYVideoPlayer
import com.dalnevia.parent.ui.widget.TitleBar

/**
 * 精品课程详情
 */
@Route(path = "/expert/course/boutique/details/CourseDetailsFragment")
class CourseDetailsFragment : BaseLoadingFragment<CourseDetailsPresenter>(), CourseDetailsView {
    /**
     * 上一次点击的位置
     */
    var anthologyStatusTag = -1

    /**
     * 课程相关信息
     */
    private lateinit var mTvCourseDetailsTitle: BLTextView
    private lateinit var mTvCourseDetailsTeacherName: BLTextView
    private lateinit var mTvCourseDetailsUpdateCount: BLTextView
    private lateinit var mTvCourseDetailsCount: BLTextView
    private lateinit var mTvCourseIntroduce: TextView
    /**
     * Gets a horizontal LinearLayoutManager in initView, and the click handlers cast its
     * layoutManager to LinearLayoutManager, so using another manager type makes those casts throw.
     */
    internal lateinit var mRvCourseDetailsAlbumList: RecyclerView
    private lateinit var mRvCourseDetailsRecommendList: RecyclerView
    /**
     * Its playlist is mVideoUrlList, so the player's play position and the episode adapter's
     * position are the same index.
     */
    internal lateinit var mGSYVideoPlayer: ListGSYVideoPlayer

    /**
     * 列表数据
     */
    internal val mVideoUrlList = ArrayList<GSYVideoModel?>()

    /**
     * 课程id
     */
    private val mCourseId: Int by lazy { arguments?.getInt("course_details_id", 0) ?: 0 }

    /**
     * 课程适配器
     */
    internal val mCourseAdapter: CourseAdapter by lazy {
        // Built lazily on first use, which is in initListener or initView, whichever touches it
        // first.
        CourseAdapter()
    }

    /**
     * 推荐适配器
     */
    private val mRecommendAdapter: CourseRecommendAdapter by lazy {
        CourseRecommendAdapter()
    }

    /**
     * Sets center-crop scaling on the view before handing the url, which may be null, to the
     * loading chain below.
     */
    private fun loadCover(imageView: ImageView, url: String?) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        c.g.a.b_2.v(mContext).x(
            c.g.a.s.f_2().i(
                3000000L
            ).d()
        ).s(url).u0(imageView)
    }

    /**
     * Returns null before the root view exists; the popup code applies !! to it, so it must only
     * be reached after the view is created.
     */
    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initListener() {
        super.initListener()

        /**
         * 点击课程
         */
        mCourseAdapter.f0 { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            ToastUtils2.ifNotEmpty(mVideoUrlList) {
                // Rebuilds the player with the whole list, starting at the tapped index; this
                // relies on mVideoUrlList and the adapter being filled from the same subsetList in
                // the same order.
                mGSYVideoPlayer.setUp(mVideoUrlList, false, position)
                mGSYVideoPlayer.startPlayLogic()

                // Moves the highlight to the tapped episode; the full notifyDataSetChanged redraws
                // both the old and the new highlighted rows.
                mCourseAdapter.setSelectedPosition(position)
                mCourseAdapter.notifyDataSetChanged()
                // The tag is recorded so the popup later opens with this episode marked; offset 0
                // then scrolls, for example, tapped item 5 to the list's leading edge.
                anthologyStatusTag = position
                (mRvCourseDetailsAlbumList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        }

        /**
         * 点击推荐课程
         */
        mRecommendAdapter.f0 { _: BaseQuickAdapter<*, *>, _: View, position: Int ->

            // 精品课程 id
            val id = mRecommendAdapter.getItem(position)?.id

            // 跳转
            startBrotherFragmentWithPop(
                RouteNavigator.buildFragment(
                    "/expert/course/boutique/details/CourseDetailsFragment",
                    "course_details_id" to id
                )
            )
        }

        /**
         * 视频播放
         */
        mGSYVideoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            // Reads the player's current playPosition and makes it both the highlighted episode
            // and the tag, so the list follows the player whenever this callback fires, not only
            // on taps.
            override fun g(url: String?, vararg objects: Any?) {
                super.g(url, *objects)

                val playPosition = mGSYVideoPlayer.playPosition

                mCourseAdapter.setSelectedPosition(playPosition)
                mCourseAdapter.notifyDataSetChanged()
                anthologyStatusTag = playPosition
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // 获取指定控件
        mRvCourseDetailsAlbumList = statusLayout.contentLayout!!.findViewById(R.id.mRvCourseDetailsAlbumList)
        // contentLayout is forced with !!, so these lookups throw if the status layout has no
        // content view yet.
        mRvCourseDetailsRecommendList = statusLayout.contentLayout!!.findViewById(R.id.mRvCourseDetailsRecommendList)
        mGSYVideoPlayer = statusLayout.contentLayout!!.findViewById(R.id.mGSYVideoPlayer)
        mTvCourseDetailsTitle = statusLayout.contentLayout!!.findViewById(R.id.mTvCourseDetailsTitle)
        mTvCourseDetailsTeacherName = statusLayout.contentLayout!!.findViewById(R.id.mTvCourseDetailsTeacherName)
        mTvCourseDetailsUpdateCount = statusLayout.contentLayout!!.findViewById(R.id.mTvCourseDetailsUpdateCount)
        mTvCourseDetailsCount = statusLayout.contentLayout!!.findViewById(R.id.mTvCourseDetailsCount)
        mTvCourseIntroduce = statusLayout.contentLayout!!.findViewById(R.id.mTvCourseIntroduce)

        c.l0.c.f_2.l(mContext)

        // 分集 列表适配器
        mRvCourseDetailsAlbumList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Episodes scroll sideways in a single row, not vertically.
        mRvCourseDetailsAlbumList.adapter = mCourseAdapter

        // 推荐 列表适配器
        mRvCourseDetailsRecommendList.layoutManager = GridLayoutManager(mContext, 2)
        // Recommended courses are laid out two per row.
        mRvCourseDetailsRecommendList.adapter = mRecommendAdapter
    }

    /**
     * Called by the presenter when details arrive; until then the tag stays -1, so the
     * update-count click does nothing.
     */
    override fun obtainCourseDetailsSuccess(data: CourseDetails) {
        // 课程分集
        val subsetList = data.subsetList
        // Appends one model per episode, holding its video url and title, so index i here matches
        // subsetList item i.
        for (courseAnthologyInfo in subsetList) {
            mVideoUrlList.add(
                GSYVideoModel(
                    courseAnthologyInfo.videoUrl,
                    courseAnthologyInfo.title
                )
            )
        }

        // 课程内容简介
        val fromHtml = c.l0.c.f_2.h(data.content)
            .c(Int.MAX_VALUE, Int.MIN_VALUE)
        fromHtml.b(mTvCourseIntroduce)

        // 课程标题
        mTvCourseDetailsTitle.text = data.title
        // 老师姓名
        mTvCourseDetailsTeacherName.text = data.lecturer
        // 课程节数
        mTvCourseDetailsCount.text = "全" + data.totalNum + "节"

        // 更新集数
        if (data.totalNum == data.updateNum) {
            // Equal counts mean every episode is out; for example totalNum 20 and updateNum 12
            // instead shows that episode 12 is the latest.
            mTvCourseDetailsUpdateCount.text = "已完结>>"
        } else {
            mTvCourseDetailsUpdateCount.text = "已更新至第" + data.updateNum + "节>>"
        }

        // Opens the episode popup only once a selection exists, which means after the default
        // first-episode play below or after a tap.
        ViewUtils.onClick(mTvCourseDetailsUpdateCount) {
            if (anthologyStatusTag != -1) {
                // 视频高度
                val viewHeight: Int = mGSYVideoPlayer.viewHeight
                // 视频与标题栏的总高度
                val titleBarHeight = viewHeight + getTitleBar()!!.height

                // 显示选集列表
                AnthologyPopup.show(
                    mContext, data.subsetList,
                    anthologyStatusTag, titleBarHeight
                ) { position: Int ->
                    mCourseAdapter.setSelectedPosition(position)
                    // A pick in the popup repeats what a list tap does: it moves the highlight,
                    // sets the tag and restarts the player at that index.
                    mCourseAdapter.notifyDataSetChanged()
                    anthologyStatusTag = position
                    // Uses the updated tag as the start index, so the player and the highlight
                    // land on the same episode.
                    mGSYVideoPlayer.setUp(mVideoUrlList, false, anthologyStatusTag)
                    mGSYVideoPlayer.startPlayLogic()

                    (mRvCourseDetailsAlbumList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        position, 0
                    )
                }
            }
        }

        // 默认播放第一个
        ToastUtils2.ifNotEmpty(data.subsetList) {
            // Starts at index 0 and marks it selected without calling notifyDataSetChanged; the
            // episode data is only given to the adapter further down.
            mGSYVideoPlayer.setUp(mVideoUrlList, false, 0)
            mGSYVideoPlayer.startPlayLogic()

            mCourseAdapter.setSelectedPosition(0)
            anthologyStatusTag = 0
        }

        // 全屏事件
        mGSYVideoPlayer.fullscreenButton.setOnClickListener {
            // Only the fullscreen button triggers this call; the player options in
            // onEnterAnimationEnd set how fullscreen behaves.
            mGSYVideoPlayer.startWindowFullscreen(
                mContext,
                false,
                true
            )
        }

        // 设置分集列表
        mCourseAdapter.X(data.subsetList)
        // 设置推荐列表
        mRecommendAdapter.X(data.recommendList)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 释放播放资源
        c.e0.a.c_2.Y()
        c.l0.c.f_2.r()
    }

    /**
     * Waits for the enter animation to end before requesting the details, so the network call and
     * its view updates come after the transition.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // 获取课程详情
        mPresenter.obtainCourseDetails(mCourseId)

        // 视频播放 API
        mGSYVideoPlayer.setNeedLockFull(true)
        mGSYVideoPlayer.setAutoFullWithSize(true)
        // Hides the inline player's back button; leaving the page goes through the title bar
        // instead.
        mGSYVideoPlayer.backButton.visibility = View.GONE
        mGSYVideoPlayer.setShowFullAnimation(true)
        mGSYVideoPlayer.setIfCurrentIsFullscreen(false)

        c.e0.a.n.c_2.b(k.a.a.a.a.a_2::class.java)
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the fragment pauses, so the video does not keep playing in the
        // background.
        mGSYVideoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        // Continues playback on resume, matching the pause above.
        mGSYVideoPlayer.onVideoResume()
    }

    override fun initPresenter(): CourseDetailsPresenter {
        // Passes this fragment as the view, so the presenter reports results back through
        // obtainCourseDetailsSuccess.
        return CourseDetailsPresenter(this)
    }

    override fun initRootContainer(): Int? {
        return R.layout.course_fragment_details
    }
}
