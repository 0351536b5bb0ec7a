package app.kit.lib.student.home

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.Account

/** 宝宝首页; isCache tells a stored account from a fresh one. */
interface StudentView : MvpView<Any> {
    fun obtainUserInfoSuccess(account: Account, isCache: Boolean)
}
