package com.dalnevia.parent.student.growth

import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.model.mine.GrowthHandbookSectionBean

/**
 * 成长手册: the parent's records, in the order the backend sends them, each year's records after
 * a header row with that year (the first four characters of createTime).
 */
class GrowthHandbookPresenter(private val view: GrowthHandbookView) : BasePresenter() {

    fun obtainGrowthHandbook(parentId: Long) {
        request(view, accountApi.getGrowthHandbooks(parentId)) { data ->
            val sections = ArrayList<GrowthHandbookSectionBean?>()
            var year: String? = null
            for (record in data.orEmpty()) {
                val recordYear = record.createTime.take(4)
                if (recordYear != year) {
                    year = recordYear
                    sections.add(GrowthHandbookSectionBean(true, recordYear))
                }
                sections.add(GrowthHandbookSectionBean(record))
            }
            view.obtainGrowthHandbookSuccess(sections)
        }
    }
}
