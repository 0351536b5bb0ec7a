/*
 * Shows one growth-handbook record passed in as a fragment argument: its date, text, either a
 * video cover or an image grid, and a comment list. initView builds the page from the argument
 * alone, and the comments are fetched through the presenter only after the enter animation ends.
 * The presenter answers through obtainCommentListSuccess, addCommentSuccess and
 * replyCommentSuccess, and each of these replaces the whole comment list. Adding a comment and
 * replying both run behind a login check, open a text dialog, and pass the typed text to the
 * presenter. Tapping an image opens the image viewer route with every URL and the tapped position.
 */
package norrolio

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import core.app.base.lib.account.AccountManager
import app.util.DateUtils
import app.util.ScreenUtils
import app.util.StringUtils
import app.util.ToastUtils2
import app.util.ViewUtils
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import com.app.core.student.mvp.growth.GrowthHandbookDetailPresenter
import norrolio.GrowthHandbookDetailView
import com.app.core.ui.dialog.DialogController
import com.app.core.ui.ext.FragmentActions
import app.util.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.lib.utils.SpacesItemDecoration
import com.dalnevia.parent.model.mine.GrowthHandbook
import com.dalnevia.parent.model.mine.GrowthHandbookComment
import com.dalnevia.parent.student.adapter.NorvaRixImageViewAdapter
import com.dalnevia.parent.student.adapter.GrowthHandbookCommentAdapter
import com.dalnevia.parent.student.adapter.GrowthHandbookDetailAdapter
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.stu_fragment_growthhandbook_detail.*
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.ArrayList

@Route(path = "/growth/GrowthHandbookDetailFragment")
class GrowthHandbookDetailFragment : SupportMvpFragment<GrowthHandbookDetailPresenter>(), GrowthHandbookDetailView {

    /**
     * Falls back to an empty GrowthHandbook when the argument is missing, so the record itself is
     * never null; lazy means the bundle is read on first use, after the arguments are set.
     */
    internal val mGrowthHandbook: GrowthHandbook by lazy { arguments?.getParcelable<GrowthHandbook>("extra_growth_handbook") ?: GrowthHandbook() }
    internal val mGrowthHandbookDetailAdapter: GrowthHandbookDetailAdapter by lazy { GrowthHandbookDetailAdapter() }
    private val mGrowthHandbookCommentAdapter: GrowthHandbookCommentAdapter by lazy { GrowthHandbookCommentAdapter() }

    override fun initRootContainer(): Int = R.layout.stu_fragment_growthhandbook_detail

    override fun initPresenter(): GrowthHandbookDetailPresenter = GrowthHandbookDetailPresenter(this)

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun initListener() {
        // Sends the adapter's full URL list as an array together with the tapped index, so the
        // viewer opens on that image. For example, tapping the third of five images sends position
        // 2.
        mGrowthHandbookDetailAdapter.setOnItemClickListener { _, _, position ->
            val imgStrings = mGrowthHandbookDetailAdapter.data.toTypedArray()
            startBrotherFragment(
                RouteNavigator.createFragment(
                    "/account/common/ImageViewerFragment",
                    "extra_images" to imgStrings,
                    "extra_position" to position
                ))
        }
        ViewUtils.setOnClick(mTvComment) {
            FragmentActions.runWithLogin(this) {
                // With no logged-in account the id falls back to 0, and it is narrowed to Int when
                // passed to the presenter.
                val parentId = AccountManager.getInstance().getAccount()?.parentId ?: 0L
                // Comments go to the teacher when one is set, otherwise to the parent who wrote the record
                val teacherId = if (mGrowthHandbook.teacherId <= 0) mGrowthHandbook.parentId else mGrowthHandbook.teacherId
                // A teacherId of 0 or below sends the comment to the record's parentId with role
                // 1, while teacherId 57 sends it to 57 with role 2.
                val teacherRole = if (mGrowthHandbook.teacherId <= 0) 1 else 2
                val builder = DialogController.create()
                    .config("", "添加评论", 99)
                    .onConfirm { comment -> mPresenter.addComment(mGrowthHandbook.growHandbookId, comment, parentId.toInt(), 1, teacherId, teacherRole) }
                builder.show(mContext)
            }
        }
        mGrowthHandbookCommentAdapter.setOnItemChildClickListener { adapter, view, position ->
            val growthHandbookComment = mGrowthHandbookCommentAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                // Only taps on the reply layout are handled, and any other child id falls through
                // the when and does nothing. The reply is addressed to the tapped comment's author
                // and role, and that comment's id is passed in both of the last two arguments.
                R.id.mReplyContentLayout -> {
                    run {
                        FragmentActions.runWithLogin(this) {
                            val parentId = AccountManager.getInstance().getAccount()?.parentId ?: 0L
                            val builder = DialogController.create()
                                .config("", "回复${growthHandbookComment.commenterNickname}", 99)
                                .onConfirm { comment ->
                                    mPresenter.replyComment(mGrowthHandbook.growHandbookId,
                                            comment,
                                            parentId.toInt(),
                                            1,
                                            growthHandbookComment.commenterId,
                                            growthHandbookComment.commenterRole,
                                            growthHandbookComment.id,
                                            growthHandbookComment.id) }
                            builder.show(mContext) }
                    }

                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        // Picks one of three layouts: no media, a video cover when coverId is set, or an image
        // grid built from the attachment URLs.
        val attaches = mGrowthHandbook.mediaItems
        // With no attachments, every media view is hidden and only the text and comments remain.
        if (attaches == null || attaches.isEmpty()) {
            ViewUtils.hide(mIvVideo)
            ViewUtils.hide(mIvVideoIcon)
            ViewUtils.hide(mRvList)
        } else {
            if (StringUtils.isNotEmpty(mGrowthHandbook.coverId)) {
                ViewUtils.show(mIvVideo)
                ViewUtils.show(mIvVideoIcon)
                ViewUtils.hide(mRvList)
                // Makes a square cover as wide as the screen minus 25dp of margin on each side. On
                // a 1080 px screen where 25dp is 75 px, the cover is 930 × 930.
                val width = ScreenUtils.getScreenWidth(mContext) - AutoSizeUtils.dp2px(mContext, 25f) * 2
                ViewUtils.setSize(mIvVideo, width, width)
                ImageLoader.loadImage(mIvVideo, mGrowthHandbook.coverId)
                // Only the first attachment's URL is played, even when there are several
                // attachments.
                ViewUtils.setOnClick(mIvVideo) {
                    run {
                        startBrotherFragment(RouteNavigator.createFragment(
                            "/video/VideoPlayerFragment", "extra_url" to attaches[0].attachUrl
                        ))
                    }
                }
            } else {
                ViewUtils.hide(mIvVideo)
                ViewUtils.hide(mIvVideoIcon)
                ViewUtils.show(mRvList)
                ToastUtils2.setup(mRvList)

                val imgStrings: MutableList<String> = ArrayList()
                // Collects the URLs in attachment order, which is also the order the viewer pages
                // through.
                for (item in attaches) {
                    imgStrings.add(item.attachUrl)
                }

                // A single image gets a one-column grid so it fills the width; two or more images
                // get three columns.
                if (imgStrings.size == 1) {
                    mRvList.layoutManager = GridLayoutManager(mContext, 1)
                    mRvList.addItemDecoration(SpacesItemDecoration(AutoSizeUtils.dp2px(mContext, 1f), 1))
                    val norvaRixImageViewAdapter = NorvaRixImageViewAdapter()
                    mRvList.adapter = norvaRixImageViewAdapter
                    norvaRixImageViewAdapter.setList(imgStrings)
                    norvaRixImageViewAdapter.setOnItemClickListener { _, _, position ->
                        val imgStrings = norvaRixImageViewAdapter.data.toTypedArray()
                        startBrotherFragment(
                            RouteNavigator.createFragment(
                                "/account/common/ImageViewerFragment",
                                "extra_images" to imgStrings,
                                "extra_position" to position
                            )) }
                } else {
                    mRvList.layoutManager = GridLayoutManager(mContext, 3)
                    mRvList.addItemDecoration(SpacesItemDecoration(AutoSizeUtils.dp2px(mContext, 1f), 3))
                    val growthHandbookDetailAdapter = GrowthHandbookDetailAdapter()
                    mRvList.adapter = growthHandbookDetailAdapter
                    growthHandbookDetailAdapter.setList(imgStrings)
                    growthHandbookDetailAdapter.setOnItemClickListener { _, _, position ->
                        val imgStrings = growthHandbookDetailAdapter.data.toTypedArray()
                        startBrotherFragment(
                            RouteNavigator.createFragment(
                                "/account/common/ImageViewerFragment",
                                "extra_images" to imgStrings,
                                "extra_position" to position
                            )) }
                }
            }
        }

        // The comment list starts empty and is filled once obtainCommentList answers.
        mRvCommentList.layoutManager = LinearLayoutManager(mContext)
        mRvCommentList.adapter = mGrowthHandbookCommentAdapter
        // createTime is shown as a date only, with the time of day dropped.
        mTvTime.text = DateUtils.format(DateUtils.toDate(mGrowthHandbook.createTime), "yyyy-MM-dd")
        mTvContent.text = mGrowthHandbook.growRecord
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The fetch waits until the enter animation has finished, so the first list result arrives
        // after the transition.
        mPresenter.obtainCommentList(mGrowthHandbook.growHandbookId)
    }

    override fun addCommentSuccess(commentList: List<GrowthHandbookComment>) {
        ToastUtils.show("评论成功")
        // The presenter returns the full list, so setList replaces the rows instead of appending
        // the new comment.
        mGrowthHandbookCommentAdapter.setList(commentList)
    }

    override fun replyCommentSuccess(commentList: List<GrowthHandbookComment>) {
        ToastUtils.show("回复成功")
        // As with adding, the whole list is replaced with the one the presenter returns after the
        // reply.
        mGrowthHandbookCommentAdapter.setList(commentList)
        }

    override fun supportSwipeBack(): Boolean = true

    override fun obtainCommentListSuccess(commentList: List<GrowthHandbookComment>) {
        mGrowthHandbookCommentAdapter.setList(commentList)
    }

    // The program's view contract (GrowthHandbookDetailView) on top of this page's own MVP base.

    override fun hideLoading() = hideLoading(null)

    /**
     * Delegates to the base's hideLoading with the runnable instead of posting it separately.
     */
    override fun postRunnable(runnable: Runnable?) = hideLoading(runnable)

    /** One provider answers both contracts: the MVP base's lifecycle provider, wrapped. */
    override fun lifecycleProvider(): wc.b_2<androidx.lifecycle.Lifecycle.Event> = wc.b_2(mLifecycleProvider)

    /**
     * Returns the same result as lifecycleProvider, so both contracts are backed by
     * mLifecycleProvider; each call builds a new wc.b_2 around it.
     */
    override fun getLifecycleSubject(): wc.b_2<androidx.lifecycle.Lifecycle.Event> = lifecycleProvider()
}
