/*
 * The page side of the bulletin detail, which only ever receives a non-null bulletin.
 */
package com.dalnevia.parent.message.bulletin.detail

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.message.BulletinDetail

/** 公告详情页 */
interface BulletinDetailView : MvpView<Any> {
    fun obtainBulletinDetailSuccess(detail: BulletinDetail)
}
