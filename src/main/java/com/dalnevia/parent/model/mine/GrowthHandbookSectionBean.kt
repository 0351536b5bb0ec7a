package com.dalnevia.parent.model.mine

import com.chad.library.adapter.base.entity.MultiItemEntity
import x4.a_2

/**
 * 成长手册分组: a year header row or one record (t). itemType 0 is a text-only record,
 * 1 a record with pictures or video.
 */
class GrowthHandbookSectionBean : a_2<GrowthHandbook>, MultiItemEntity {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(t: GrowthHandbook) : super(t)

    override fun getItemType(): Int {
        val record = t ?: return 0
        return if (record.imgCnt > 0 || !record.images.isNullOrEmpty() || !record.mediaItems.isNullOrEmpty()) 1 else 0
    }
}
