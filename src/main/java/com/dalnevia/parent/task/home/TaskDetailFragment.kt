/*
 * Shows the details of one task on a screen reached by its route path. The task is read from the
 * fragment arguments, and initView fills in the content, state label, deadline, assigned teacher
 * and creation time, plus the completion-time row depending on state. Every lookup goes through
 * the fragment's view with a non-null assertion, so the layout must exist before getTitleBar or
 * initView runs.
 */
package com.dalnevia.parent.task.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import c.u.a.g.h.h_2
import c.u.a.g.h.x
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.model.task.TaskItem
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.base.SupportFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/task/TaskDetailFragment")
class TaskDetailFragment: SupportFragment(){
    /**
     * Read once on first use. If there are no arguments or no parcelled item under
     * "extra_task_item", a default TaskItem is used instead of failing.
     */
    private val mTaskItem by lazy {
        arguments?.getParcelable<TaskItem>("extra_task_item") ?: TaskItem()
    }

    override fun getTitleBar(): TitleBar? {
        // This throws if it is called before the fragment's view exists.
        return view!!.findViewById(R.id.mTitleBar)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        val mTvContent = view!!.findViewById<AppCompatTextView>(R.id.mTvContent)
        mTvContent.text = mTaskItem.content
        val mTvTaskState = view!!.findViewById<AppCompatTextView>(R.id.mTvTaskState)
        // 1 to 3 are matched, so 0 and any unknown state show the unfinished label.
        mTvTaskState.text = when(mTaskItem.state){
            1 -> "已完成"
            2 -> "已延期"
            3 -> "已取消"
            else -> "未完成"
        }
        val mTvDeadline = view!!.findViewById<AppCompatTextView>(R.id.mTvDeadline)
        // taskTime passes through h_2.d and then h_2.a with the HH:mm pattern, and the next line
        // appends a fixed suffix to the result.
        val time = h_2.a(h_2.d(mTaskItem.taskTime), "HH:mm")
        mTvDeadline.text = "${time}截止"
        val mTvAssignedTeacher = view!!.findViewById<AppCompatTextView>(R.id.mTvAssignedTeacher)
        mTvAssignedTeacher.text = mTaskItem.teacherNickName
        val mTvCreateTime = view!!.findViewById<AppCompatTextView>(R.id.mTvCreateTime)
        mTvCreateTime.text = mTaskItem.createTime
        // The completion time is only shown for finished tasks
        if (mTaskItem.state == 1){
            val mCompleteTimeGroup = view!!.findViewById<Group>(R.id.mCompleteTimeGroup)
            x.j(mCompleteTimeGroup)
            val mTvCompleteTime = view!!.findViewById<AppCompatTextView>(R.id.mTvCompleteTime)
            mTvCompleteTime.text = mTaskItem.updateTime
        } else{
            // Both branches look up the same group and only the call on it differs, so the group
            // is handled for every state, not only state 1.
            val mCompleteTimeGroup = view!!.findViewById<Group>(R.id.mCompleteTimeGroup)
            x.b(mCompleteTimeGroup)
        }
    }

    /**
     * Every id looked up in this class must exist in this layout.
     */
    override fun initRootContainer(): Int {
        return R.layout.task_fragment_task_detail
    }

    override fun supportSwipeBack(): Boolean {
        return true
    }
}
