/*
 * Binds each DiseaseItemBean's name into mTvTitle of a stu_item_health_status_disease row, built
 * on BaseSelectAdapter; p skips binding when the holder or the item is null.
 */
package com.dalnevia.parent.student.adapter

import com.dalnevia.parent.R
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.lib.adapter.BaseSelectAdapter
import com.dalnevia.parent.model.mine.DiseaseItemBean

/**
 * Description:<病症列表><br>
 */
class HealthStatusDiseaseAdapter :
    BaseSelectAdapter<DiseaseItemBean?, BaseViewHolder?>(
        R.layout.stu_item_health_status_disease, null) {

    override fun p(helper: BaseViewHolder?, item: DiseaseItemBean?) {
        if (helper == null) {
            return
        }
        if (item == null) {
            return
        }
        helper
            .setText(R.id.mTvTitle, item.name)
    }
}
