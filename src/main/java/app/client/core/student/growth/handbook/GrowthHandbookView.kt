package app.client.core.student.growth.handbook

import com.dalnevia.parent.core.mvp.MvpView

/** 发表成长手册 screen: told when the post went through. */
interface GrowthHandbookView : MvpView<Any> {
    fun addGrowthHandbookSuccess()
}
