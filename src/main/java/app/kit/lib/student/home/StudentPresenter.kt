package app.kit.lib.student.home

import com.dalnevia.parent.core.mvp.BasePresenter

/** 宝宝首页: the parent's account as the backend has it now. */
class StudentPresenter(private val view: StudentView) : BasePresenter() {

    fun loadUserInfo() {
        request(view, accountApi.getAccount(), showLoading = false) { data ->
            data?.let { view.obtainUserInfoSuccess(it, false) }
        }
    }
}
