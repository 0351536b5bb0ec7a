/*
 * Binds one NoticeInfo row of a notice list, branching on its string type ("1" to "9") to decide
 * which text views of msg_item_notice are shown and what they say. The bound BaseViewHolder is
 * fetched from BaseQuickAdapter and passed to convert. Every branch works from the same
 * millisecond value derived from createTime. Each branch shows the views it fills and hides the
 * ones that belong to other types. After the branch, the shared time fields are written, and the
 * panel is registered for child clicks, which BaseQuickAdapter routes to its item-child click
 * listener.
 */
package com.dalnevia.parent.message.adapter

import android.graphics.Color

import androidx.appcompat.widget.AppCompatTextView

import app.util.formatTime
import app.view.hide
import app.view.show
import common.base.app.ext.util.toTimeMillis
import com.dalnevia.parent.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.message.NoticeInfo

class NoticeAdapter : BaseQuickAdapter<NoticeInfo, BaseViewHolder>(R.layout.msg_item_notice) {
    public override fun convert(helper: BaseViewHolder?, item: NoticeInfo?) {
        // A null holder or item leaves the row untouched. Nothing is hidden, formatted or given a
        // click listener.
        if (helper == null || item == null) {
            return
        }
        val mTvDesc = helper.getView<AppCompatTextView>(R.id.mTvDesc)
        val mTvTime = helper.getView<AppCompatTextView>(R.id.mTvTime)
        val mTvTitle = helper.getView<AppCompatTextView>(R.id.mTvTitle)
        val m1EndTvTime = helper.getView<AppCompatTextView>(R.id.m1EndTvTime)
        val m1LeaveExpln = helper.getView<AppCompatTextView>(R.id.m1LeaveExpln)
        val m1LeaveType = helper.getView<AppCompatTextView>(R.id.m1LeaveType)
        val m1StartTvTime = helper.getView<AppCompatTextView>(R.id.m1StartTvTime)
        val mTvState = helper.getView<AppCompatTextView>(R.id.mTvState)
        val m1TaskTeacher = helper.getView<AppCompatTextView>(R.id.m1TaskTeacher)
        val m1TaskTime = helper.getView<AppCompatTextView>(R.id.m1TaskTime)
        val mTvEvaluation = helper.getView<AppCompatTextView>(R.id.m7TvEvaluation)
        // This value is computed once and reused by the title prefix in several branches and by
        // both footer time fields. For example, if createTime converts to a moment at 14:05, the
        // branches that prefix the title produce "14:05 " followed by the content or title.
        val time = item.createTime.toTimeMillis()
        // A type matching no branch changes no visibility and sets no branch text. Only the footer
        // times and the click listener below are still applied.
        when (item.type) {
            "1" -> {
                mTvDesc.text = "打卡人:${item.clockName}"
                mTvTitle.text = "${time.formatTime("HH:mm")} ${item.content}"
                // Types 1 and 2 differ only in the label before clockName, and only type 2
                // explicitly shows mTvDesc and mTvTime.
                m1EndTvTime.hide(true)
                m1LeaveExpln.hide(true)
                m1LeaveType.hide(true)
                m1StartTvTime.hide(true)
                mTvState.hide(true)
                m1TaskTeacher.hide(true)
                m1TaskTime.hide(true)
            }
            "2" -> {
                mTvDesc.show()
                mTvTime.show()
                mTvDesc.text = "补卡人:${item.clockName}"
                mTvTitle.text = "${time.formatTime("HH:mm")} ${item.content}"
                m1EndTvTime.hide(true)
                m1LeaveExpln.hide(true)
                m1LeaveType.hide(true)
                m1StartTvTime.hide(true)
                mTvState.hide(true)
                m1TaskTeacher.hide(true)
                m1TaskTime.hide(true)
            }
            "3" -> {
                mTvDesc.hide(true)
                mTvTime.hide(true)
                m1EndTvTime.show()
                m1LeaveExpln.show()
                m1LeaveType.show()
                m1StartTvTime.show()
                mTvState.show()
                // A state other than 1, 2 or 3 leaves mTvState's previous text and color in place.
                // States 1 and 3 share a color, and state 2 uses red.
                when (item.state) {
                    1 -> {
                        mTvState.text = "待审核"
                        mTvState.setTextColor(Color.parseColor("#03a44e"))
                    }
                    2 -> {
                        mTvState.text = "未通过"
                        mTvState.setTextColor(Color.RED)
                    }
                    3 -> {
                        mTvState.text = "已通过"
                        mTvState.setTextColor(Color.parseColor("#03a44e"))
                    }
                }
                m1TaskTeacher.hide(true)
                m1TaskTime.hide(true)
                m1EndTvTime.text = "结束时间:${item.endTime}"
                m1LeaveExpln.text = "请假原因:${item.explains}"
                // Only leaveType 1 picks the first label. Every other value, including unexpected
                // ones, falls to the second.
                if (item.leaveType == 1) {
                    m1LeaveType.text = "请假类型:事假"
                } else {
                    m1LeaveType.text = "请假类型:病假"
                }
                // The start line prints the raw createTime string as received, while the title
                // uses the formatted HH:mm of the same value.
                m1StartTvTime.text = "开始时间:${item.createTime}"

                mTvTitle.text = "${time.formatTime("HH:mm")} ${item.title}"
            }
            "4" -> {
                // This branch repeats type 3 step for step, so a change to one leave-style type
                // has to be copied to the other.
                mTvDesc.hide(true)
                mTvTime.hide(true)
                m1EndTvTime.show()
                m1LeaveExpln.show()
                m1LeaveType.show()
                m1StartTvTime.show()
                mTvState.show()
                when (item.state) {
                    1 -> {
                        mTvState.text = "待审核"
                        mTvState.setTextColor(Color.parseColor("#03a44e"))
                    }
                    2 -> {
                        mTvState.text = "未通过"
                        mTvState.setTextColor(Color.RED)
                    }
                    3 -> {
                        mTvState.text = "已通过"
                        mTvState.setTextColor(Color.parseColor("#03a44e"))
                    }
                }
                m1TaskTeacher.hide(true)
                m1TaskTime.hide(true)
                m1EndTvTime.text = "结束时间:${item.endTime}"
                m1LeaveExpln.text = "请假原因:${item.explains}"
                if (item.leaveType == 1) {
                    m1LeaveType.text = "请假类型:事假"
                } else {
                    m1LeaveType.text = "请假类型:病假"
                }
                m1StartTvTime.text = "开始时间:${item.createTime}"
                mTvTitle.text = "${time.formatTime("HH:mm")} ${item.title}"
            }
            "5" -> {
                // Only the applicant line is written here. Title, state and task views keep
                // whatever the layout or earlier binding left.
                mTvDesc.show()
                mTvTime.show()
                mTvDesc.text = "申请人:${item.teacherName}"
                m1EndTvTime.hide(true)
                m1LeaveExpln.hide(true)
                m1LeaveType.hide(true)
                m1StartTvTime.hide(true)
            }
            "6" -> {
                mTvState.show()
                m1TaskTeacher.show()
                m1TaskTime.show()
                // Each state sets the badge text, its color and a matching fixed title together. A
                // state outside 0 to 3 updates none of the three.
                when (item.state) {
                    0 -> {
                        mTvState.text = "未完成"
                        mTvState.setTextColor(Color.parseColor("#999999"))
                        mTvTitle.text = "您发布的任务未完成"
                    }
                    1 -> {
                        mTvState.text = "已完成"
                        mTvState.setTextColor(Color.parseColor("#03a44e"))
                        mTvTitle.text = "您发布的任务已完成"
                    }
                    2 -> {
                        mTvState.text = "已延期"
                        mTvState.setTextColor(Color.RED)
                        mTvTitle.text = "您发布的任务已延期"
                    }
                    3 -> {
                        mTvState.text = "已取消"
                        mTvState.setTextColor(Color.RED)
                        mTvTitle.text = "您发布的任务已取消"
                    }
                }

                m1TaskTeacher.text = "任务接收人:${item.teacherName}"
                // Unlike createTime, taskTime is converted to milliseconds here on its own and
                // printed with date and seconds.
                m1TaskTime.text = "任务截止时间:${item.taskTime.toTimeMillis().formatTime("yyyy-MM-dd HH:mm:ss")}"

                mTvDesc.hide(true)
                mTvTime.hide(true)
                m1EndTvTime.hide(true)
                m1LeaveExpln.hide(true)
                m1LeaveType.hide(true)
                m1StartTvTime.hide(true)
            }
            "7" -> {
                // Type 7 is the only branch that fills m7TvEvaluation, putting the content there
                // and the title in mTvTitle.
                mTvEvaluation.show()
                mTvEvaluation.text = item.content
                mTvTitle.text = "${time.formatTime("HH:mm")} ${item.title}"
                mTvDesc.hide(true)
                mTvTime.hide(true)
                m1EndTvTime.hide(true)
                m1LeaveExpln.hide(true)
                m1LeaveType.hide(true)
                m1StartTvTime.hide(true)
            }
            "8" -> {
                mTvState.show()
                m1TaskTeacher.show()
                m1TaskTime.show()
                // The state mapping matches type 6, but the title it sets is immediately replaced
                // below.
                when (item.state) {
                    0 -> {
                        mTvState.text = "未完成"
                        mTvState.setTextColor(Color.parseColor("#999999"))
                        mTvTitle.text = "您发布的任务未完成"
                    }
                    1 -> {
                        mTvState.text = "已完成"
                        mTvState.setTextColor(Color.parseColor("#03a44e"))
                        mTvTitle.text = "您发布的任务已完成"
                    }
                    2 -> {
                        mTvState.text = "已延期"
                        mTvState.setTextColor(Color.RED)
                        mTvTitle.text = "您发布的任务已延期"
                    }
                    3 -> {
                        mTvState.text = "已取消"
                        mTvState.setTextColor(Color.RED)
                        mTvTitle.text = "您发布的任务已取消"
                    }
                }

                m1TaskTeacher.text = "任务接收人:${item.teacherName}"
                m1TaskTime.text = "任务截止时间:${item.taskTime.toTimeMillis().formatTime("yyyy-MM-dd HH:mm:ss")}"
                // This runs after the state block, so for type 8 mTvTitle always ends up as the
                // content, whatever the state.
                mTvTitle.text = "${item.content}"
                mTvEvaluation.hide(true)
                mTvDesc.hide(true)
                mTvTime.hide(true)
                m1EndTvTime.hide(true)
                m1LeaveExpln.hide(true)
                m1LeaveType.hide(true)
                m1StartTvTime.hide(true)
            }

            "9" -> {
                mTvEvaluation.hide(true)
                m1EndTvTime.hide(true)
                m1LeaveExpln.hide(true)
                m1LeaveType.hide(true)
                m1StartTvTime.hide(true)
                // mTvDesc is written here but its visibility is not changed, so it relies on the
                // layout's or the previous binding's state.
                mTvDesc.text = "发送人:${item.sender}"
                mTvTitle.text = "${time.formatTime("HH:mm")} ${item.title}"
            }
        }
        // The branches each toggle only some views. Without this call, a reused holder would keep
        // visibility and text left by a different type's branch for views the new branch never
        // touches.
        helper.setIsRecyclable(false)

        // Both footer fields are written for every non-null item, after the branch. For type 1,
        // which never hides mTvTime, this still sets its date text even when a type branch has
        // hidden it.
        helper.setText(R.id.mTvNoticeTime, time.formatTime("MM月dd日 ahh:mm"))
            .setText(R.id.mTvTime, time.formatTime("M月dd日"))
            .addOnClickListener(R.id.mNoticePanel)
    }
}
