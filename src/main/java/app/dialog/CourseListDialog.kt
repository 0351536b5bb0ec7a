/*
 * Bottom-sheet dialog that lists course album entries in a RecyclerView and marks one of them as
 * selected. Callers first call bindCourses, which copies the entries, the preselected index (-1
 * for none) and a height. initViews then hands the list to the adapter, applies the preselection
 * and wires up taps. A tap reports its position to selectionListener, then stores it as the
 * adapter's selectedPosition and redraws all rows. The cancel row only dismisses.
 */
package app.dialog

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.CourseAdapter
import app.decoration.createDivider
import app.dialog.base.BottomDialog
import app.util.ScreenUtils
import app.view.click
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.CourseDetailsAlbumBean

// 课程专辑数据
class CourseListDialog(context: Context) : BottomDialog(context) {
    private lateinit var mRvCourseList: RecyclerView
    private lateinit var mLlCancel: LinearLayout

    // 课程数据
    private val mCourseList: MutableList<CourseDetailsAlbumBean> by lazy { arrayListOf() }
    private val mAdapter: CourseAdapter by lazy { CourseAdapter() }

    // 选中的Item下标
    var anthology: Int = -1
    var viewHeight = 0
    var selectionListener: ((Int)->Unit)? = null

    override val implLayoutId: Int
        get() = R.layout.common_course_list_dialog

    /**
     * Available height is screen height plus status bar height, minus viewHeight, minus 15. For
     * example, 2000 + 60 - 600 - 15 = 1445, and with viewHeight left at 0 it is 2045.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.screenHeight() + ScreenUtils.statusBarHeight(context) - viewHeight - 15)
    }

    override fun initViews() {
        mRvCourseList = rootView.findViewById(R.id.mRvCourseList)
        mLlCancel = rootView.findViewById(R.id.mLlCancel)

        mRvCourseList.layoutManager = LinearLayoutManager(context)
        mRvCourseList.addItemDecoration(createDivider(context,0.5f,R.color.dark05,0f,4))
        mRvCourseList.adapter = mAdapter
        mAdapter.setNewData(mCourseList)

        // item的点击
        mAdapter.setOnItemClickListener { _, _, position ->
            // 回调选中的集合
            selectionListener?.invoke(position)

            // 当前的item设置选中
            mAdapter.selectedPosition = position
            mAdapter.notifyDataSetChanged()
        }

        // 特殊的情况（初始化为选中一个）
        if (anthology != -1){
            mAdapter.selectedPosition = anthology
            mAdapter.notifyDataSetChanged()
        }

        // 点击取消关闭弹窗
        mLlCancel.click {
            dismiss()
        }
    }

    /**
     * 绑定课程的数据
     */
    fun bindCourses(
        list: MutableList<CourseDetailsAlbumBean>,
        selected: Int,
        height: Int
    ): CourseListDialog {
        // Refills the existing list object instead of replacing it, because initViews passes that
        // same object to the adapter. Returns this so calls can be chained.
        mCourseList.clear()
        mCourseList.addAll(list)
        anthology = selected
        viewHeight = height
        return this
    }
}
