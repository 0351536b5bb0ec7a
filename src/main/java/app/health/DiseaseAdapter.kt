/*
 * Writes each disease entry's name into the row title; a null holder or a null item leaves the row
 * unchanged.
 */
package app.health

import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.DiseaseItemBean
import app.adapter.SimpleAdapter
import w4.f_2

class DiseaseAdapter :
    SimpleAdapter(R.layout.stu_item_health_status_disease, null) {
    override fun c(
        helper: f_2?,
        item: Any?
    ) {
        val itemBean: DiseaseItemBean? = item as DiseaseItemBean?
        if (helper != null && itemBean != null) {
            helper.f(R.id.mTvTitle, itemBean.name)
        }
    }
}
