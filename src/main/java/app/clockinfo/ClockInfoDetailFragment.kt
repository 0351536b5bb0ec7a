/*
 * Shows the detail of one clock record: the id comes from the fragment arguments, initViews sends
 * the request, and the result comes back through ClockInfoObserver to showClockInfo.
 * createPresenter builds a ClockInfoPresenter, and initViews casts its model to ClockInfoApi to
 * make the call, so both casts rely on that pairing. The request is tied to the view's lifecycle
 * subject and ends at ON_DESTROY. showClockInfo fills the labelled text views, loads the face
 * image when there is one, and picks entry or leave wording from the record type.
 */
package app.clockinfo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.message.NoticeInfo
import com.dalnevia.parent.model.mine.ClockInfoDetailBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.widget.TitleBar
import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import app.rx.applySchedulers
import decoder.ImageDecoder
import gi.CachePolicy
import kotlinx.android.synthetic.main.stu_fragment_clock_info_detail.*
import app.util.ViewUtils
import app.image.badge.ImageLoadListener
import androidx.lifecycle.Lifecycle

/**
 * To define a View, you may reference [ClockInfoView]
 * To define a Api, you may reference [ClockInfoApi]
 * To define a Controller, you may reference [ClockInfoPresenter]
 */

@Route(path = "/msg/ClockInfoDetailFragment")
class ClockInfoDetailFragment() : BaseSwipeBackFragment(), ClockInfoView {

    /**
     * Parcelable notice passed under "notices_info"; a fresh NoticeInfo is used when there are no
     * arguments or no such key, so the reads below never see null.
     */
    private val noticeInfo by lazy {
        arguments?.getParcelable<NoticeInfo>("notices_info") ?: NoticeInfo()
    }

    /**
     * Fallback id for a notice that carries none; getInt yields 0 for a missing key, and the elvis
     * gives 0 when there are no arguments.
     */
    private val extraBusinessId by lazy {
        arguments?.getInt("extra_business_id") ?: 0
    }

    private var businessId: Int = 0
    private lateinit var mTvClockText: BLTextView
    private lateinit var mTvCampusNameText: BLTextView
    private lateinit var mTvClazzNameText: BLTextView
    private lateinit var mTvBabyNameText: BLTextView
    private lateinit var mTvTemperatureText: BLTextView
    private lateinit var mTvClockTimeText: BLTextView
    private lateinit var mIvBabyFaceImage: SketchImageView

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById<TitleBar>(R.id.mTitleBar)
    }

    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_clock_info_detail
    }

    /**
     * Views are looked up on the fragment's view, so this must run after the layout is inflated,
     * and each !! throws if an id is missing from the layout.
     */
    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        mTvClockText = view?.findViewById<BLTextView>(R.id.mTvClockText)!!
        mTvCampusNameText = view?.findViewById<BLTextView>(R.id.mTvCampusNameText)!!
        mTvClazzNameText = view?.findViewById<BLTextView>(R.id.mTvClazzNameText)!!
        mTvBabyNameText = view?.findViewById<BLTextView>(R.id.mTvBabyNameText)!!
        mTvTemperatureText = view?.findViewById<BLTextView>(R.id.mTvTemperatureText)!!
        mTvClockTimeText = view?.findViewById<BLTextView>(R.id.mTvClockTimeText)!!
        mIvBabyFaceImage = view?.findViewById<SketchImageView>(R.id.mIvBabyFaceImage)!!

        // A business id of 0 on the notice means none was set: notice id 0 with extra id 42
        // requests 42, while notice id 7 wins over any extra id.
        businessId = if (noticeInfo.businessId == 0) {
            extraBusinessId
        } else {
            noticeInfo.businessId
        }

        val controller = presenter as ClockInfoPresenter
        val model = controller.getModel() as ClockInfoApi
        // takeUntil ends the stream once the ON_DESTROY event is emitted, so ClockInfoObserver
        // does not reach a destroyed view.
        model.fetchClockInfoDetail(businessId)
            .takeUntil((controller.view as ClockInfoView).lifecycleSubject.untilEvent<Any?>(Lifecycle.Event.ON_DESTROY))
            .applySchedulers()
            .subscribe(
                ClockInfoObserver(
                    controller,
                    controller.view as ClockInfoView
                )
            )
    }

    @SuppressLint("SetTextI18n")
    override fun showClockInfo(bean: ClockInfoDetailBean) {
        mTvCampusNameText.text = "校区:      ${bean.campusName}"
        mTvClazzNameText.text = "班级:      ${bean.clazzName}"
        mTvBabyNameText.text = "宝宝:      ${bean.babyRealName}"
        mTvTemperatureText.text = "体温:      ${bean.temperature}℃"
        // An empty image path hides the face view without loading anything; otherwise place_bg is
        // shown while loading, on error and for an empty result.
        if (bean.faceImage.length > 0) {
            mIvBabyFaceImage.visibility = View.VISIBLE
            val url = bean.faceImage
            val placeholder = R.drawable.place_bg
            val decodeGif = true
            val context = mIvBabyFaceImage.context
            if (decodeGif) {
                val helper = Sketch.with(context).display(url, mIvBabyFaceImage)
                helper.displayOptions.setLoadingImage(placeholder)
                helper.displayOptions.setErrorImage(placeholder)
                helper.displayOptions.setEmptyImage(placeholder)
                val decoder = ImageDecoder()
                val options = helper.displayOptions
                options.imageDecoder = decoder
                options.cachePolicy = CachePolicy.Mode.DEFAULT
                helper.decodeGifImage()
                helper.commit()
                mIvBabyFaceImage.setDisplayListener(ImageLoadListener())
            } else {
                val helper = Sketch.with(context).display(url, mIvBabyFaceImage)
                helper.displayOptions.setLoadingImage(placeholder)
                helper.displayOptions.setErrorImage(placeholder)
                helper.displayOptions.setEmptyImage(placeholder)
                val decoder = ImageDecoder()
                val options = helper.displayOptions
                options.imageDecoder = decoder
                options.cachePolicy = CachePolicy.Mode.DEFAULT
                helper.commit()
            }
        } else {
            ViewUtils.setVisible(mIvBabyFaceImage, false)
        }

        // Type 1 gives the arrival wording and type 2 the departure wording for the label, the
        // time line and the title; any other type leaves those three untouched.
        when (bean.type) {
            1 -> {
                mTvClockText.text = "入园信息:"
                mTvClockTimeText.text = "入园时间:      ${bean.createTime}"
                mTitleBar.setTitle("入园详情")
            }
            2 -> {
                mTvClockText.text = "离园信息:"
                mTvClockTimeText.text = "离园时间:      ${bean.createTime}"
                mTitleBar.setTitle("离园详情")
            }
        }
    }

    override fun createPresenter(): Presenter {
        return ClockInfoPresenter(this)
    }

}
