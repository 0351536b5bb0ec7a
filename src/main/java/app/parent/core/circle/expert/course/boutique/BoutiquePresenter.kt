package app.parent.core.circle.expert.course.boutique

import com.dalnevia.parent.core.mvp.BasePresenter

/** 精品课程: the courses of one course type, page by page. */
class BoutiquePresenter(private val view: IBoutiqueView) : BasePresenter() {

    fun loadCourseList(type: Int, pageNo: Int, pageSize: Int, isRefresh: Boolean) {
        request(view, accountApi.getCourses(type, pageNo, pageSize), showLoading = isRefresh) { data ->
            view.obtainCourseListSuccess(data ?: emptyList(), isRefresh)
        }
    }
}
