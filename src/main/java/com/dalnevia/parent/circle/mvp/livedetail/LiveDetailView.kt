/*
 * Page contract: receives one live broadcast's details once they are loaded.
 */
package com.dalnevia.parent.circle.mvp.livedetail

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.LiveDetailBean

/** 直播详情页 */
interface LiveDetailView : MvpView<Any> {
    fun obtainLiveBroadcastDetailSuccess(data: LiveDetailBean)
}
