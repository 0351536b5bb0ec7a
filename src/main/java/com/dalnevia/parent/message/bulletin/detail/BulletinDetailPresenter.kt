/*
 * Fetches one bulletin through the shared request helper and hands it to the page.
 */
package com.dalnevia.parent.message.bulletin.detail

import com.dalnevia.parent.core.mvp.BasePresenter
import config.AppSettings

/** 公告详情: loads one bulletin of the current institution. */
class BulletinDetailPresenter(private val view: BulletinDetailView) : BasePresenter() {

    fun obtainBulletinDetail(bulletinId: Int) {
        val insId = AppSettings.getInstance().currentInsId
        // The institution id is read on each call, and a null response body calls nothing on the
        // page.
        request(view, messageApi.getBulletinDetail(insId, bulletinId)) { data ->
            data?.let { view.obtainBulletinDetailSuccess(it) }
        }
    }
}
