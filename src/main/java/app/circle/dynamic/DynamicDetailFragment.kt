/*
 * Shows one circle post, chosen by an int id in the arguments. initViews asks the presenter's
 * DynamicModel for the detail, and DynamicDetailObserver passes the result back to showDetail.
 * showDetail fills in the header and like state, then shows an image list, a video cover or no
 * media, depending on dynamicType. Tapping the like area sends a praise request, and
 * DynamicPraiseObserver passes its result to showPraise. Every request is cast through the
 * DynamicPresenter that createPresenter builds.
 */
package app.circle.dynamic

import adapters.ImageGridAdapter
import adapters.SingleImageAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.ImageViewerListener
import app.mvp.Presenter
import app.network.params.GridItemDecoration
import app.publish.image.ImageActionHandler
import app.ui.BaseSwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.DynamicCircleDetailBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.ui.widget.TitleBar
import app.util.extra
import app.util.ImageLoader
import kotlinx.android.synthetic.main.circle_layout_dynamic_detail.*
import me.jessyan.autosize.utils.AutoSizeUtils
import app.function.Router
import recycler.RecyclerViewHelper
import app.util.RxSchedulers
import app.util.StringUtils
import app.view.onClick
import app.view.setGone

@Route(path = "/mireRix/DynamicDetailFragment")
class DynamicDetailFragment : BaseSwipeBackFragment(), DynamicView {
  /**
   * Read once, on first use, from the "extra_dynamic" argument. Missing arguments or a missing key
   * give DEFAULT_INT.
   */
  private val dynamicId by lazy { arguments?.getInt("extra_dynamic", DEFAULT_INT) ?: DEFAULT_INT }

  override fun getTitleBar(): TitleBar = mTitleBar


  override fun getRootLayout(): Any = R.layout.circle_layout_dynamic_detail

  override fun initViews(savedInstanceState: Bundle?, rootView: View) {
    (presenter as DynamicPresenter).run {
        // The stream is tied to ON_DESTROY through the view's lifecycleSubject and wrapped by
        // applySchedulers before it is subscribed. The observer gets this presenter and its view.
        RxSchedulers.applySchedulers(
            (model as DynamicModel)
                .fetchDetail(dynamicId)
                .compose((view as DynamicView).lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).subscribe(DynamicDetailObserver( this@run, view as DynamicView))
    }
  }

  @SuppressLint("SetTextI18n", "CheckResult")
  override fun showDetail(b: DynamicCircleDetailBean) {
    ImageLoader.loadAvatar(mIvHeadD, b.headUrl)
    // For example, realName "R" and nickName "N" show as "R(N)".
    mTvTeacherNameD.text = "${b.realName}(${b.nickName})"
    mTvTimeDetail.text = b.createTime
    mTvContentDetail.text = b.content
    mTvGoodCountsDetail.text = b.praiseCount.toString()
    // Uses isPraise here, while showPraise later uses flag == 1 for the same icon.
    if (b.isPraise) {
      mIvGoodDetail.setImageResource(R.drawable.icon_good_checked)
    } else {
      mIvGoodDetail.setImageResource(R.drawable.icon_good_unchecked)
    }

    // Type 1 fills the list with dynamicUrl, type 2 shows the video cover, and any other value
    // hides all three media views.
    when(b.dynamicType) {
      1 -> {
        mIvVideoD.setGone()
        mIvVideoIconD.setGone()
        mRvList?.visibility = View.VISIBLE
        mRvList?.let {
          RecyclerViewHelper.prepare(it)
        }
        val list = b.dynamicUrl
        // Exactly one url gives a one-column SingleImageAdapter. A null list, an empty list or
        // several urls take the three-column grid. A null list leaves the grid empty, because
        // list?.let skips the fill.
        if(list?.size == 1) {
          mRvList?.layoutManager = GridLayoutManager(context, 1)
          mRvList?.addItemDecoration(
              GridItemDecoration(
                  AutoSizeUtils.dp2px(context, 1f),
                  1
              )
          )
          val adapter = SingleImageAdapter()
          mRvList?.adapter = adapter
          adapter.setItems(list)
          // A tap opens the image viewer on the tapped picture.
          adapter.itemListener = { _, position ->
            addFragment(Router.navigate("/common/common/ImageViewerFragment", j3.b_2.w(
                "extra_images" to adapter.items.toTypedArray(),
                "extra_position" to position,
            )) as ISupportFragment, 2)
          }
        } else {
          mRvList?.layoutManager = GridLayoutManager(context, 3)
          mRvList?.addItemDecoration(
              GridItemDecoration(
                  AutoSizeUtils.dp2px(context, 1f),
                  3
              )
          )
          val adapter = ImageGridAdapter(0)
          mRvList?.adapter = adapter
          list?.let {
            // Clearing first would also empty the source if the adapter already held this same
            // list instance, so the copy runs only for a different list.
            if (list !== adapter.items) {
              adapter.items.clear()
              adapter.items.addAll(list)
            }
            // Called after the items change in place, so the grid redraws with the new urls.
            adapter.notifyDataSetChanged()
          }
          // Taps in the grid go to ImageActionHandler, which gets this fragment and the adapter.
          adapter.itemListener = ImageActionHandler(
              this
              , adapter
              , 3
          )
        }

      }
      2 -> {
        mIvVideoD.visibility = View.VISIBLE
        mIvVideoIconD.visibility = View.VISIBLE
        mRvList?.setGone()
        // Both branches use video_dialog_progress_bg as the third argument. The cover url is
        // passed only when StringUtils.isNotEmpty accepts it.
        if (StringUtils.isNotEmpty(b.videoCover)) {
          ImageLoader.loadImage(mIvVideoD, b.videoCover, R.drawable.video_dialog_progress_bg)
        } else {
          ImageLoader.loadImage(mIvVideoD, "", R.drawable.video_dialog_progress_bg)
        }
      }
      else -> {
        mIvVideoD.setGone()
        mIvVideoIconD.setGone()
        mRvList?.setGone()
      }
    }

    // This listener is set for every dynamicType, though the view is visible only for type 2.
    mIvVideoD.onClick {
      // The first entry of dynamicUrl is used as the video address. A null or empty list passes a null url.
      val url : String? = b.dynamicUrl?.getOrNull(0)
      start(Router.navigate("/common/VideoPlayerFragment", extra("extra_url" to url)) as ISupportFragment)
    }

  }

  /**
   * The casts to DynamicPresenter in initViews and initData rely on this instance.
   */
  override fun createPresenter(): Presenter = DynamicPresenter(this)

  companion object {
    // Marks a missing post id. initData skips the praise request while dynamicId equals it.
    const val DEFAULT_INT = 0
  }

  /**
   * Only wires the like click. The detail request is sent from initViews.
   */
  override fun initData() {
    mClGoodClickDetail.onClick {
      // With id 0 a tap does nothing, so no praise request is sent.
      if (dynamicId != DEFAULT_INT) {
        (presenter as DynamicPresenter).run {
          RxSchedulers.applySchedulers(
              (model as DynamicModel)
                  .fetchPraise(dynamicId)
                  .compose((view as DynamicView).lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
          ).subscribe(DynamicPraiseObserver( this))
        }
      }
    }
  }

  /**
   * A flag of 1 shows the checked icon, and any other value shows the unchecked one. The count is
   * replaced with the server's praiseCount, not counted up locally.
   */
  override fun showPraise(message: DynamicPraiseBean) {
    if (message.flag == 1) {
      mIvGoodDetail.setImageResource(R.drawable.icon_good_checked)
    } else {
      mIvGoodDetail.setImageResource(R.drawable.icon_good_unchecked)
    }
    mTvGoodCountsDetail.text = message.praiseCount.toString()
  }

  /**
   * Lets the user close this screen by swiping back.
   */
  override fun isSwipeBackAllowed() = true

}
