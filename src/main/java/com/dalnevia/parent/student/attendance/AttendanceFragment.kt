/*
 * Attendance screen, reachable through the ARouter path below. It inflates its layout, allows
 * swipe-back, and adds a menu to the title bar. Picking the leave menu item opens LeaveFragment as
 * a sibling fragment.
 */
package com.dalnevia.parent.student.attendance

import android.view.MenuItem
import com.dalnevia.parent.R.id as IdRes
import com.dalnevia.parent.R.layout as LayoutRes
import com.dalnevia.parent.R.menu as MenuRes2
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.student.attendance.leave.LeaveFragment
import com.dalnevia.parent.ui.base.SupportFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/attendance/AttendanceFragment")
class AttendanceFragment : SupportFragment() {


    override fun initRootContainer(): Int = LayoutRes.stu_fragment_attendance

    override fun supportSwipeBack() = true

    /**
     * This returns null until the fragment's view exists.
     */
    override fun getTitleBar(): TitleBar? = view?.findViewById(IdRes.mTitleBar)

    override fun getMenuRes(): Int = MenuRes2.menu_attendance

    /**
     * Only the leave item starts LeaveFragment. Every item, that one included, is still passed to
     * the superclass, and its result is what gets returned.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == IdRes.action_leave) {
            startBrotherFragment(LeaveFragment())
        }

        return super.onMenuItemClick(item)
    }


}
