/*
 * Shows one leave request: initViews asks the presenter to load it, and the presenter later calls
 * showLeaveInfo with the loaded record to fill in the labels, avatars and approval marker. The
 * request id comes from the fragment arguments, with a business id taking precedence over the id
 * inside a passed leave object. The state value drives the status text, its colour and the
 * marker's look together.
 */
package app.leave

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.config2.ParentSession
import app.util.formatDate
import app.util.parseDate
import app.view.setHighlightText
import app.util.ImageLoader
import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import app.util.StringUtils
import app.util.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.drawable.DrawableCreator
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.LeaveInfo
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.stu_fragment_leave_detail.*
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/mireRix/LeaveDetailFragment")
class LeaveDetailFragment : BaseSwipeBackFragment(), LeaveDetailView {

    /**
     * Falls back to an empty LeaveInfo when no parcel was passed, so its id is whatever that
     * default holds.
     */
    private val leaveInfo by lazy {
        arguments?.getParcelable<LeaveInfo>("extra_leave_info") ?: LeaveInfo()
    }
    /**
     * getInt yields 0 for a missing key, and 0 is read by initViews as no business id given.
     */
    private val businessId by lazy {
        arguments?.getInt("extra_business_id") ?: 0
    }

    /**
     * Fills the screen from the loaded record; called from the presenter only when the response
     * carries data.
     */
    override fun showLeaveInfo(info: LeaveInfo) {
        info.apply {


            // The parent line is written only when the session has a baby real name; otherwise the
            // label keeps its layout text.
            if (ParentSession
                        .instance
                        .buildWelvaLixVo()
                        .babyRealName != null
            ) {
                // Produces, for example, RealName(NickName)提交的请假, reading the session once per
                // part.
                mTvParentName.text = StringBuilder()
                        .append(ParentSession
                                .instance
                                .buildWelvaLixVo()
                                .babyRealName)
                        .append("(")
                        .append(ParentSession
                                .instance
                                .buildWelvaLixVo()
                                .babyNickName)
                        .append(")")
                        .append("提交的请假")
                        .toString()
            }
            // The student and sponsor avatars both show the baby's head image.
            ImageLoader.loadImage(mStudentNameBg,babyHeadUrl)
            ImageLoader.loadImage(mLeaveSponsorNameBg,babyHeadUrl)

            ImageLoader.loadImage(mTeacherNameBg,checkTeacherHeadUrl)
            // Every leaveType other than 1 is shown as sick leave.
            mTvLeaveType.text = if (leaveType == 1) "请假类型：事假" else "请假类型：病假"
            mTvStartTime.text = StringBuilder().append("开始时间：")
                    .append(startTime.parseDate().formatDate("yyyy-MM-dd HH:mm")).toString()
            mTvEndTime.text = StringBuilder().append("结束时间：")
                    .append(endTime.parseDate().formatDate("yyyy-MM-dd HH:mm")).toString()
            mTvTimeDuration.text = StringBuilder()
                    .append("时长(天)：")
                    .append(timeInterval)
                    .toString()
            mTvLeaveReason.text = StringBuilder().append("请假原因：")
                    .append(if (StringUtils.isEmpty(explain)) "-" else explain).toString()


            mTvTeacherName.text = StringBuilder().append(realName).append("(").append(nickName).append(")").toString()

            // State 1 and any unknown state read as pending; the colour below follows the same
            // mapping, amber for pending, red for refused, teal for approved.
            mTvLeaveStatus.text = when (state) {
                1 -> "待审批"
                2 -> "审批未通过"
                3 -> "审批已通过"
                else -> "待审批"
            }
            mTvLeaveStatus.setTextColor(
                    when (state) {
                        1 -> Color.parseColor("#FFBA3C")
                        2 -> Color.parseColor("#E94242")
                        3 -> Color.parseColor("#31D6D6")
                        else -> Color.parseColor("#FFBA3C")
                    })

            // No else branch here, so a state outside 1 to 3 leaves the teacher row and marker as
            // the layout draws them while the label above says pending.
            when (state) {
                //待审批
                1 -> {
                    mTvTeacherAgree.text = "主班老师 待审核"
                    mTvTeacherAgree.setTextColor(ViewUtils.getColor(hostContext,R.color.colorGray999))
                    // Each case draws a 1dp ring with 7dp corners around a filled dot with 4dp
                    // corners, grey when pending, red when refused and the primary colour when
                    // approved.
                    mBottomOuterCircle.background = DrawableCreator.Builder()
                        .setStrokeColor(Color.parseColor("#ECF0F1"))
                        .setStrokeWidth(AutoSizeUtils.dp2px(hostContext,1f))
                        .setCornersRadius(AutoSizeUtils.dp2px(hostContext,7f))
                        .build()
                    mBottomInnerCircle.background = DrawableCreator.Builder()
                        .setCornersRadius(AutoSizeUtils.dp2px(hostContext,4f))
                        .setSolidColor(Color.parseColor("#ECF0F1"))
                        .build()
                }
                //拒绝
                2 -> {
                    // The text is eight characters long; highlighting from index 4 starts at the
                    // space after the role so the refusal words turn red.
                    mTvTeacherAgree.setHighlightText("主班老师 已拒绝",4..8,Color.parseColor("#E94242"))
                    mBottomOuterCircle.background = DrawableCreator.Builder()
                        .setStrokeColor(Color.parseColor("#E94242"))
                        .setStrokeWidth(AutoSizeUtils.dp2px(hostContext,1f))
                        .setCornersRadius(AutoSizeUtils.dp2px(hostContext,7f))
                        .build()
                    mBottomInnerCircle.background = DrawableCreator.Builder()
                        .setCornersRadius(AutoSizeUtils.dp2px(hostContext,4f))
                        .setSolidColor(Color.parseColor("#E94242"))
                        .build()
                }
                //已通过
                3 -> {
                    mTvTeacherAgree.text = "主班老师 已同意"
                    mTvTeacherAgree.setTextColor(ViewUtils.getColor(hostContext,R.color.colorGray333))
                    mBottomOuterCircle.background = DrawableCreator.Builder()
                            .setStrokeColor(ViewUtils.getColor(hostContext,R.color.cmn_ui_primary_color))
                            .setStrokeWidth(AutoSizeUtils.dp2px(hostContext,1f))
                            .setCornersRadius(AutoSizeUtils.dp2px(hostContext,7f))
                            .build()
                    mBottomInnerCircle.background = DrawableCreator.Builder()
                            .setCornersRadius(AutoSizeUtils.dp2px(hostContext,4f))
                            .setSolidColor(ViewUtils.getColor(hostContext,R.color.cmn_ui_primary_color))
                            .build()
                }
            }
        }
    }

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_leave_detail
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?, rootView: View) {

        // Example: arguments with extra_business_id 42 load request 42; without it, the id of
        // extra_leave_info is loaded.
        if(businessId == 0){
            (presenter as LeaveDetailPresenter).loadLeaveDetail(leaveInfo.id)
        }else{
            (presenter as LeaveDetailPresenter).loadLeaveDetail(businessId)
        }


        mTvLeaveSponsor.text = "发起人"

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * initViews casts the presenter to LeaveDetailPresenter, which holds because it is created
     * here.
     */
    override fun createPresenter(): Presenter = LeaveDetailPresenter(this)

    override fun isSwipeBackAllowed(): Boolean = true


}
