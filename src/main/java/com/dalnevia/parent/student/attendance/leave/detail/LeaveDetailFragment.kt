package com.dalnevia.parent.student.attendance.leave.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.parent.base.common.account.AccountManager
import app.parent.base.common.util.DateUtils
import app.parent.base.common.util.ResUtils
import app.parent.base.common.util.SpanUtils
import app.parent.base.common.util.StringUtils
import com.dalnevia.parent.R.color as ColorRes
import com.dalnevia.parent.R.id as IdRes
import com.dalnevia.parent.R.layout as LayoutRes
import app.parent.base.student.attendance.leave.detail.LeaveDetailPresenter
import app.parent.base.student.attendance.leave.detail.LeaveDetailView
import app.parent.base.ui.image.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLView
import com.dalnevia.parent.model.mine.LeaveInfo
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/leave/LeaveDetailFragment")
class LeaveDetailFragment : SupportMvpFragment<LeaveDetailPresenter>(), LeaveDetailView {

    override fun initRootContainer() = LayoutRes.stu_fragment_leave_detail

    override fun supportSwipeBack() = true

    override fun getTitleBar(): TitleBar? = view?.findViewById(IdRes.mTitleBar)

    override fun initPresenter(): LeaveDetailPresenter = LeaveDetailPresenter(this)

    /**
     * A missing argument yields a default LeaveInfo rather than null, so the detail request still
     * runs.
     */
    private val mLeaveInfo: LeaveInfo by lazy {
        arguments?.getParcelable<LeaveInfo>("extra_leave_info") ?: LeaveInfo()
    }

    /**
     * An absent or zero business id means the detail is loaded from the passed LeaveInfo instead.
     */
    private val mTaskId: Int by lazy {
        arguments?.getInt("extra_business_id") ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        // A nonzero business id takes precedence over the id of the passed LeaveInfo. Both paths
        // make the same detail request.
        if (mTaskId == 0) {
            // 请求接口
            mPresenter.obtainLeaveDetail(mLeaveInfo.id)
        } else {
            mPresenter.obtainLeaveDetail(mTaskId)
        }

        requireView().findViewById<AppCompatTextView>(IdRes.mTvLeaveSponsor).setText("发起人")


    }

    /**
     * The header name comes from the signed-in account, not from the response. Without an account
     * it keeps the layout text.
     */
    override fun obtainLeaveDetailSuccess(data: LeaveInfo) {
        val account = AccountManager.getInstance().getAccount()
        account?.let {mAccount->
            requireView().findViewById<AppCompatTextView>(IdRes.mTvParentName).setText(mAccount.babyRealName+"("+mAccount.nickName+")提交的请假")
        }


        // The student and sponsor avatars both use babyHeadUrl.
        ImageLoader.loadAvatar(requireView().findViewById<SketchImageView>(IdRes.mStudentNameBg), data.babyHeadUrl)
        ImageLoader.loadAvatar(requireView().findViewById<SketchImageView>(IdRes.mLeaveSponsorNameBg), data.babyHeadUrl)
        ImageLoader.loadAvatar(requireView().findViewById<SketchImageView>(IdRes.mTeacherNameBg), data.checkTeacherHeadUrl)

        // leaveType 1 is personal leave. Every other value is shown as sick leave.
        if (data.leaveType == 1) {
            requireView().findViewById<AppCompatTextView>(IdRes.mTvLeaveType).setText("请假类型：事假")
        } else {
            requireView().findViewById<AppCompatTextView>(IdRes.mTvLeaveType).setText("请假类型：病假")
        }

        requireView().findViewById<AppCompatTextView>(IdRes.mTvStartTime).setText("开始时间：" + DateUtils.formatDate(DateUtils.parseDate(data.startTime), "yyyy-MM-dd HH:mm"))
        requireView().findViewById<AppCompatTextView>(IdRes.mTvEndTime).setText("结束时间：" + DateUtils.formatDate(DateUtils.parseDate(data.endTime), "yyyy-MM-dd HH:mm"))
        requireView().findViewById<AppCompatTextView>(IdRes.mTvTimeDuration).setText("时长(天)：" + data.timeInterval)
        // Empty or null reasons display "-".
        requireView().findViewById<AppCompatTextView>(IdRes.mTvLeaveReason).setText("请假原因：" + (if (StringUtils.isEmpty(data.explain)) "-" else data.explain))
        requireView().findViewById<AppCompatTextView>(IdRes.mTvTeacherName).setText(data.realName + "(" + data.nickName + ")")

        // States 1, 2 and 3 are pending, rejected and approved. Any other value is shown as
        // pending in both text and color.
        requireView().findViewById<AppCompatTextView>(IdRes.mTvLeaveStatus)
            .setText(
                when (data.state) {
                    1 -> "待审批"
                    2 -> "审批未通过"
                    3 -> "审批已通过"
                    else -> "待审批"
                }
            )

        requireView().findViewById<AppCompatTextView>(IdRes.mTvLeaveStatus)
            .setTextColor(
                when (data.state) {
                    1 -> Color.parseColor("#FFBA3C")
                    2 -> Color.parseColor("#E94242")
                    3 -> Color.parseColor("#31D6D6")
                    else -> Color.parseColor("#FFBA3C")
                }
            )


        // Unlike the status text above, this has no fallback branch. A state outside 1..3 leaves
        // the approval line and circles as laid out.
        when (data.state) {
            1 -> {
                requireView().findViewById<AppCompatTextView>(IdRes.mTvTeacherAgree).setText("主班老师 待审核")
                requireView().findViewById<AppCompatTextView>(IdRes.mTvTeacherAgree).setTextColor(ResUtils.getColor(this, ColorRes.colorGray999))
                // The outer ring is a 1dp stroke with 7dp corners, and the inner dot has 4dp
                // corners. Both are converted to pixels through AutoSizeUtils.
                requireView().findViewById<BLView>(IdRes.mBottomOuterCircle).background = DrawableCreator.Builder()
                    .setStrokeColor(Color.parseColor("#ECF0F1"))
                    .setStrokeWidth(AutoSizeUtils.dp2px(mContext,1F).toFloat())
                    .setCornersRadius(AutoSizeUtils.dp2px(mContext,7F).toFloat())
                    .build()
                requireView().findViewById<BLView>(IdRes.mBottomInnerCircle).background = DrawableCreator.Builder()
                    .setCornersRadius(AutoSizeUtils.dp2px(mContext,4F).toFloat())
                    .setSolidColor(Color.parseColor("#ECF0F1"))
                    .build()
            }
            // Rejection is colored with a span rather than setTextColor. Only the status part
            // turns red, and the prefix keeps the view's current color.
            2 -> {
                // In "主班老师 已拒绝" index 4 is the space and the text is 8 characters long. The range
                // therefore reaches the trailing "已拒绝" and nothing before index 4.
                SpanUtils.setColorSpan(
                    requireView().findViewById<TextView>(IdRes.mTvTeacherAgree),
                    "主班老师 已拒绝",
                    IntRange(4, 8), Color.parseColor("#E94242")
                )
                requireView().findViewById<BLView>(IdRes.mBottomOuterCircle).background = DrawableCreator.Builder()
                    .setStrokeColor( Color.parseColor("#E94242"))
                    .setStrokeWidth(AutoSizeUtils.dp2px(mContext,1F).toFloat())
                    .setCornersRadius(AutoSizeUtils.dp2px(mContext,7F).toFloat())
                    .build()
                requireView().findViewById<BLView>(IdRes.mBottomInnerCircle).background = DrawableCreator.Builder()
                    .setCornersRadius(AutoSizeUtils.dp2px(mContext,4F).toFloat())
                    .setSolidColor(Color.parseColor("#E94242"))
                    .build()
            }

            3 -> {
                requireView().findViewById<AppCompatTextView>(IdRes.mTvTeacherAgree).setText("主班老师 已同意")
                requireView().findViewById<AppCompatTextView>(IdRes.mTvTeacherAgree).setTextColor(ResUtils.getColor(this, ColorRes.colorGray333))
                requireView().findViewById<BLView>(IdRes.mBottomOuterCircle).background = DrawableCreator.Builder()
                    .setStrokeColor(ResUtils.getColor(this, ColorRes.cmn_ui_primary_color))
                    .setStrokeWidth(AutoSizeUtils.dp2px(mContext,1F).toFloat())
                    .setCornersRadius(AutoSizeUtils.dp2px(mContext,7F).toFloat())
                    .build()
                requireView().findViewById<BLView>(IdRes.mBottomInnerCircle).background = DrawableCreator.Builder()
                    .setCornersRadius(AutoSizeUtils.dp2px(mContext,4F).toFloat())
                    .setSolidColor(ResUtils.getColor(this, ColorRes.cmn_ui_primary_color))
                    .build()
            }

        }
    }

}
