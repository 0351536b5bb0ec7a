/*
 * Shows one arrival or departure record for a child, picking the headings and title by the
 * record's type. initView works out the business id from the fragment arguments, caches the text
 * and image views, and then asks the presenter to load that record. The presenter answers through
 * obtainClockInfoDetailSuccess, which fills the rows. The views sit in lateinit fields, so that
 * callback must not run before initView has assigned them.
 */
package com.dalnevia.parent.student.clock

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.view.setVisible
import app.view.show
import com.dalnevia.parent.R
import com.app.core.student.clock.ClockInfoDetailPresenter
import com.app.core.student.clock.ClockInfoDetailView
import app.util.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.model.message.NoticeInfo
import com.dalnevia.parent.model.mine.ClockInfoDetailBean
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.stu_fragment_clock_info_detail.*
import kotlinx.android.synthetic.main.stu_fragment_clock_info_detail.view.*

@Route(path = "/stu/ClockInfoDetailFragment")
class ClockInfoDetailFragment: SupportMvpFragment<ClockInfoDetailPresenter>(), ClockInfoDetailView {

    // This is read once, on first use. If there are no arguments, or no parcel under notices_info,
    // it becomes a default NoticeInfo, so initView always has an object whose businessId it can
    // check.
    private val mItemInfo by lazy {
        arguments?.getParcelable<NoticeInfo>("notices_info")
            ?: NoticeInfo()
    }

    // Bundle.getInt gives 0 for a missing key, and the elvis gives 0 when there are no arguments,
    // so 0 here means that no id was passed.
    private val mId by lazy {
        arguments?.getInt("extra_business_id") ?: 0
    }

    // This is the id sent to the presenter. For example, a notice with businessId 0 and
    // extra_business_id 42 gives 42, while a notice with businessId 7 gives 7 whatever the extra
    // holds.
    private var mCurrentBusinessId: Int = 0

    private lateinit var mTvClockText: BLTextView

    private lateinit var mTvCampusNameText: BLTextView

    private lateinit var mTvClazzNameText: BLTextView

    private lateinit var mTvBabyNameText: BLTextView

    private lateinit var mTvTemperatureText: BLTextView

    private lateinit var mTvClockTimeText: BLTextView

    private lateinit var mIvBabyFaceImage: SketchImageView

    override fun getTitleBar(): TitleBar? {
        return view?.mTitleBar
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)

        // Each lookup needs getView() to hold the inflated layout already; if it is null, the !!
        // throws before any load starts.
        mTvClockText = view?.mTvClockText!!

        mTvCampusNameText = view?.mTvCampusNameText!!

        mTvClazzNameText = view?.mTvClazzNameText!!

        mTvBabyNameText = view?.mTvBabyNameText!!

        mTvTemperatureText = view?.mTvTemperatureText!!

        mTvClockTimeText = view?.mTvClockTimeText!!

        mIvBabyFaceImage = view?.mIvBabyFaceImage!!

        // Fall back to the id from the arguments when the notice carries none
        mCurrentBusinessId = if (mItemInfo.businessId == 0) mId else mItemInfo.businessId

        // Loading starts only after every lateinit view has been assigned, so the success callback
        // can write to all of them.
        mPresenter.loadClockInfoDetail(mCurrentBusinessId)
    }

    @SuppressLint("SetTextI18n")
    override fun obtainClockInfoDetailSuccess(data: ClockInfoDetailBean) {
        mTvCampusNameText.text = "校区:      ${data.campusName}"

        mTvClazzNameText.text = "班级:      ${data.clazzName}"

        mTvBabyNameText.text = "宝宝:      ${data.babyRealName}"

        mTvTemperatureText.text = "体温:      ${data.temperature}℃"

        // An empty faceImage hides the photo instead of loading an empty path. A non-empty one
        // first makes the view visible again, in case an earlier result hid it.
        if (data.faceImage.isNotEmpty()) {
            mIvBabyFaceImage.show()
            ImageLoader.load(mIvBabyFaceImage, data.faceImage)
        } else {
            mIvBabyFaceImage.setVisible(false)
        }

        // Only types 1 and 2 set the heading, the time row and the title. Any other type leaves
        // those as the layout defines them, while the rows above are filled either way.
        when (data.type) {
            1 -> {
                mTvClockText.text = "入园信息:"

                mTvClockTimeText.text = "入园时间:      ${data.createTime}"

                mTitleBar.setTitle("入园详情")
            }

            2 -> {
                mTvClockText.text = "离园信息:"

                mTvClockTimeText.text = "离园时间:      ${data.createTime}"

                mTitleBar.setTitle("离园详情")
            }
        }

    }

    override fun initPresenter(): ClockInfoDetailPresenter = ClockInfoDetailPresenter(this)

    override fun initRootContainer(): Int? = R.layout.stu_fragment_clock_info_detail
}
