package app.client.core.student.growth.handbook

import com.dalnevia.parent.core.mvp.MvpView

/** 发表成长手册页 */
interface GrowthHandbookView : MvpView<Any> {
    fun addGrowthHandbookSuccess()
}
