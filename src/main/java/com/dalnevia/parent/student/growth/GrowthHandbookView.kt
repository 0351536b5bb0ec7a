/*
 * Gets the rows GrowthHandbookPresenter builds, where a year header comes before each year's
 * records in server order.
 */
package com.dalnevia.parent.student.growth

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.GrowthHandbookSectionBean

/** 成长手册页 */
interface GrowthHandbookView : MvpView<Any> {
    fun obtainGrowthHandbookSuccess(growthHandbooks: MutableList<GrowthHandbookSectionBean?>)
}
